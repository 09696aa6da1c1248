// Stand-in for AndroidX Navigation's Navigation and the findNavController() extensions for View and Activity.
package androidx.navigation

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.util.WeakHashMap

object Navigation {
    /**
     * Controllers are kept in a weak map keyed by view, where the library stores each controller
     * as a tag on the view.
     */
    private val controllers = WeakHashMap<View, NavController>()

    @JvmStatic
    fun findNavController(view: View): NavController =
        findViewNavController(view) ?: throw IllegalStateException("View $view does not have a NavController set")

    @JvmStatic
    fun findNavController(activity: Activity, viewId: Int): NavController {
        val view = activity.findViewById<View>(viewId)
        view?.let { findViewNavController(it) }?.let { return it }
        // Before its view exists, the NavHostFragment declared under that id still gives its controller.
        ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(viewId) as? NavHostFragment)
            ?.let { return it.navController }
        if (view == null) throw IllegalArgumentException("ID does not reference a View inside this Activity")
        throw IllegalStateException("Activity $activity does not have a NavController set on $viewId")
    }

    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        if (controller == null) controllers.remove(view) else controllers[view] = controller
    }

    private fun findViewNavController(view: View): NavController? =
        generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { controllers[it] }
}

fun View.findNavController(): NavController = Navigation.findNavController(this)

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
