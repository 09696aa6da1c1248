// Stand-in for AndroidX Navigation's NavHostFragment: owns a NavController and shows fragment and dialog destinations as child fragments.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigation

open class NavHostFragment : Fragment() {
    private var graphId = 0
    private var navHostController: NavHostController? = null
    private var containerId = 0

    // Entries whose fragment transaction has reached the child back stack.
    private val committed = HashSet<String>()

    val navController: NavHostController
        get() = navHostController ?: NavHostController(requireContext()).also {
            navHostController = it
            it.navigators["fragment"] = fragmentNavigator
            it.navigators["dialog"] = dialogNavigator
        }

    // Reads app:navGraph from the layout tag that declares this fragment.
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Only navGraph is read; app:defaultNavHost is ignored, so this fragment never becomes the
        // primary navigation fragment as the library's does.
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "navGraph") graphId = attrs.getAttributeResourceValue(i, 0)
        }
    }

    /**
     * savedInstanceState is not used: the library saves the controller's back stack and restores
     * it here, while this starts from the graph anew.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener { syncWithFragmentBackStack() }
        val controller = navController
        if (graphId != 0 && !controller.hasGraph) controller.setGraph(graphId, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val containerId = containerIdOrCreate()
        return FragmentContainerView(inflater.context).apply { id = containerId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        // The container that declared this fragment carries the same id, so findNavController(activity, id) finds it.
        (view.parent as? View)?.let { if (it.id == view.id) Navigation.setViewNavController(it, navController) }
    }

    // Back presses handled by the child FragmentManager pop the matching NavController entries.
    private fun syncWithFragmentBackStack() {
        val fm = childFragmentManager
        val names = (0 until fm.backStackEntryCount).mapNotNull { fm.getBackStackEntryAt(it).name }.toSet()
        committed.addAll(names)
        val controller = navHostController ?: return
        val gone = controller.backQueue.indexOfFirst { it.id in committed && it.id !in names }
        if (gone != -1) {
            controller.popFromNavigator(gone)
        }
        committed.retainAll(names)
    }

    private fun instantiate(entry: NavBackStackEntry): Fragment {
        val className = entry.destination.className
            ?: throw IllegalStateException("Destination ${entry.destination} has no android:name")
        // Reflection on a no-argument constructor replaces the FragmentFactory that the library
        // goes through.
        val fragment = requireContext().classLoader.loadClass(className).getConstructor().newInstance() as Fragment
        fragment.arguments = entry.arguments
        return fragment
    }

    private val fragmentNavigator = object : NavController.Navigator {
        override fun push(entry: NavBackStackEntry, initial: Boolean, singleTop: Boolean) {
            // A single-top entry keeps its fragment on screen; only the entry's arguments change.
            if (singleTop) return
            val transaction = childFragmentManager.beginTransaction().setReorderingAllowed(true)
                .replace(containerIdOrCreate(), instantiate(entry))
            if (!initial) transaction.addToBackStack(entry.id)
            transaction.commit()
        }

        override fun pop(entry: NavBackStackEntry) {
            // The first entry has no back stack record: the next replace removes its fragment.
            if (childFragmentManager.isDestroyed) return
            childFragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private val dialogNavigator = object : NavController.Navigator {
        private val shown = HashMap<String, DialogFragment>()

        override fun push(entry: NavBackStackEntry, initial: Boolean, singleTop: Boolean) {
            shown.remove(entry.id)?.dismiss()
            val dialog = instantiate(entry) as DialogFragment
            shown[entry.id] = dialog
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                // Dismissed by the user: its entry leaves the back stack.
                if (event == Lifecycle.Event.ON_DESTROY && shown.remove(entry.id) != null) {
                    val controller = navHostController ?: return@LifecycleEventObserver
                    val index = controller.backQueue.indexOf(entry)
                    if (index != -1) controller.popFromNavigator(index)
                }
            })
            dialog.show(childFragmentManager, entry.id)
        }

        override fun pop(entry: NavBackStackEntry) {
            shown.remove(entry.id)?.dismiss()
        }
    }

    private fun containerIdOrCreate(): Int {
        if (containerId == 0) containerId = if (id != 0 && id != View.NO_ID) id else View.generateViewId()
        return containerId
    }

    companion object {
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            // The library also tries the primary navigation fragment and a DialogFragment's window
            // view; neither is checked here.
            while (current != null) {
                if (current is NavHostFragment) return current.navController
                current = current.parentFragment
            }
            fragment.view?.let { return Navigation.findNavController(it) }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}
