// Stand-in for AndroidX Navigation's NavBackStackEntry: one destination on a NavController's back stack, with its arguments.
package androidx.navigation

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.UUID

// Its view models live until the entry leaves the back stack.
class NavBackStackEntry internal constructor(val destination: NavDestination, arguments: Bundle?) : ViewModelStoreOwner {
    val id: String = UUID.randomUUID().toString()
    var arguments: Bundle? = arguments
        internal set
    override val viewModelStore = ViewModelStore()

    override fun toString(): String = "NavBackStackEntry($id) $destination"
}
