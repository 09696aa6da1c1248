// Stand-in for AndroidX Navigation's Fragment.navArgs() and Fragment.findNavController() (navigation-fragment-ktx).
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

/**
 * Fragment navArgs read from its arguments and throw when those are null, as AndroidX does.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
