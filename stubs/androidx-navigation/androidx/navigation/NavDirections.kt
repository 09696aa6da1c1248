// Stand-in for AndroidX Navigation's NavDirections, ActionOnlyNavDirections and NavArgs: action ids with their arguments.
package androidx.navigation

import android.os.Bundle

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}

data class ActionOnlyNavDirections(override val actionId: Int) : NavDirections {
    override val arguments: Bundle
        get() = Bundle()
}

interface NavArgs
