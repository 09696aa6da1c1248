// Stand-in for AndroidX Navigation's NavBackStackEntry: one destination on a NavController's back stack, with its arguments.
package androidx.navigation

import android.os.Bundle
import java.util.UUID

class NavBackStackEntry internal constructor(val destination: NavDestination, arguments: Bundle?) {
    val id: String = UUID.randomUUID().toString()
    var arguments: Bundle? = arguments
        internal set

    override fun toString(): String = "NavBackStackEntry($id) $destination"
}
