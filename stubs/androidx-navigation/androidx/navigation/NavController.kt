// Stand-in for AndroidX Navigation's NavController: holds the graph and back stack and navigates by id, action, directions or route.
package androidx.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

open class NavController(val context: Context) {

    // Shows and removes the entries of one kind of destination ("fragment", "dialog", "composable").
    internal interface Navigator {
        fun push(entry: NavBackStackEntry, initial: Boolean, singleTop: Boolean)
        fun pop(entry: NavBackStackEntry)
    }

    internal val navigators = HashMap<String, Navigator>()
    /**
     * AndroidX's back stack also holds an entry for each enclosing NavGraph, while this list holds
     * only the destinations that navigateTo reaches.
     */
    internal val backQueue = ArrayList<NavBackStackEntry>()
    internal val onBackStackChanged = ArrayList<() -> Unit>()
    private var _graph: NavGraph? = null

    val graph: NavGraph
        get() = _graph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")

    internal val hasGraph: Boolean
        get() = _graph != null

    val currentBackStackEntry: NavBackStackEntry?
        get() = backQueue.lastOrNull()

    val previousBackStackEntry: NavBackStackEntry?
        get() = backQueue.getOrNull(backQueue.size - 2)

    val currentDestination: NavDestination?
        get() = currentBackStackEntry?.destination

    @JvmOverloads
    open fun setGraph(graphResId: Int, startDestinationArgs: Bundle? = null) {
        setGraph(NavInflater(context).inflate(graphResId), startDestinationArgs)
    }

    open fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        while (backQueue.isNotEmpty()) popEntry()
        _graph = graph
        val start = graph.findNode(graph.startDestinationId)
            ?: throw IllegalArgumentException("Start destination ${graph.startDestinationId} is not part of the graph")
        navigateTo(start, startDestinationArgs, null)
    }

    @JvmOverloads
    open fun navigate(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        val current = currentDestination ?: graph
        val action = current.getAction(resId)
        var destId = resId
        var options = navOptions
        var combinedArgs: Bundle? = null
        if (action != null) {
            if (options == null) options = action.navOptions
            destId = action.destinationId
            action.defaultArguments?.let { combinedArgs = Bundle(it) }
        }
        if (args != null) combinedArgs = (combinedArgs ?: Bundle()).apply { putAll(args) }
        if (destId == 0 && options != null && options.popUpToId != -1) {
            popBackStack(options.popUpToId, options.isPopUpToInclusive)
            return
        }
        require(destId != 0) { "Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo" }
        val node = (current.parent ?: graph).findNode(destId) ?: run {
            val name = context.resources.getResourceName(destId)
            throw IllegalArgumentException(
                if (action != null) "Navigation destination $name referenced from action " +
                    "${context.resources.getResourceName(resId)} cannot be found from the current destination $current"
                else "Navigation action/destination $name cannot be found from the current destination $current"
            )
        }
        navigateTo(node, combinedArgs, options)
    }

    open fun navigate(directions: NavDirections) {
        navigate(directions.actionId, directions.arguments, null)
    }

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) {
        navigate(route, NavOptionsBuilder().apply(builder).build())
    }

    @JvmOverloads
    fun navigate(route: String, navOptions: NavOptions? = null) {
        val (node, args) = graph.findRoute(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $graph")
        navigateTo(node, args, navOptions)
    }

    private fun navigateTo(node: NavDestination, args: Bundle?, options: NavOptions?) {
        var dest = node
        var finalArgs = args
        while (dest is NavGraph) {
            finalArgs = dest.addInDefaultArgs(finalArgs)
            dest = dest.findNode(dest.startDestinationId)
                ?: throw IllegalArgumentException("Start destination ${dest.startDestinationId} is not part of $dest")
        }
        finalArgs = dest.addInDefaultArgs(finalArgs)
        if (options != null) {
            when {
                options.popUpToRoute != null -> popBackStack(options.popUpToRoute, options.isPopUpToInclusive, notify = false)
                options.popUpToId != -1 -> popBackStack(options.popUpToId, options.isPopUpToInclusive, notify = false)
            }
        }
        if (dest.navigatorName == "activity") {
            startActivity(dest, finalArgs)
            dispatchChanged()
            return
        }
        val top = currentBackStackEntry
        val singleTop = options?.shouldLaunchSingleTop == true && top != null && top.destination.id == dest.id
        val entry = if (singleTop) top!!.also { it.arguments = finalArgs } else NavBackStackEntry(dest, finalArgs)
        navigators[dest.navigatorName]?.push(entry, backQueue.isEmpty(), singleTop)
        if (!singleTop) backQueue.add(entry)
        dispatchChanged()
    }

    private fun startActivity(dest: NavDestination, args: Bundle?) {
        val className = dest.className ?: throw IllegalStateException("Destination ${dest.id} does not have an Intent set.")
        val intent = Intent().setClassName(context, className)
        intent.putExtras(args ?: Bundle())  // the navigator always hands the activity its extras, empty or not
        if (hostActivity() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun hostActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    // The start destination stays: popping it returns false and the caller decides (finishing, closing...).
    open fun popBackStack(): Boolean {
        // AndroidX's popBackStack() pops the start destination too and returns true, returning
        // false only on an empty back stack.
        if (backQueue.size <= 1) return false
        popEntry()
        dispatchChanged()
        return true
    }

    open fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean =
        popBackStack(destinationId, inclusive, notify = true)

    fun popBackStack(route: String, inclusive: Boolean): Boolean = popBackStack(route, inclusive, notify = true)

    private fun popBackStack(route: String, inclusive: Boolean, notify: Boolean): Boolean {
        val index = backQueue.indexOfLast { it.destination.route == route }
        return popTo(index, inclusive, notify)
    }

    private fun popBackStack(destinationId: Int, inclusive: Boolean, notify: Boolean): Boolean {
        var index = backQueue.indexOfLast { it.destination.id == destinationId }
        var include = inclusive
        if (index == -1) {
            // A graph id pops every destination of that graph.
            index = backQueue.indexOfFirst { entry ->
                generateSequence(entry.destination.parent) { it.parent }.any { it.id == destinationId }
            }
            include = true
        }
        return popTo(index, include, notify)
    }

    private fun popTo(index: Int, inclusive: Boolean, notify: Boolean): Boolean {
        if (index == -1) return false
        val keep = if (inclusive) index else index + 1
        if (keep >= backQueue.size) return false
        while (backQueue.size > keep) popEntry()
        if (notify) dispatchChanged()
        return true
    }

    private fun popEntry() {
        val entry = backQueue.removeAt(backQueue.size - 1)
        navigators[entry.destination.navigatorName]?.pop(entry)
        // AndroidX clears the store of an entry still in a transition only once that transition
        // completes, while this stub clears it at once.
        entry.viewModelStore.clear()
    }

    // Up from the only entry, where a graph does not start with it: the library relaunches the activity at its graph's start
    // (a new task) and finishes this one.
    open fun navigateUp(): Boolean {
        val activity = hostActivity()
        val up = generateSequence(currentDestination) { it.parent }.zipWithNext().any { (d, p) -> (p as NavGraph).startDestinationId != d.id }
        if (backQueue.size != 1 || activity == null || !up) return popBackStack()
        activity.startActivity(Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
        return true
    }

    // The host already removed the entry at index (back press, dismissed dialog); entries above it go too.
    internal fun popFromNavigator(index: Int) {
        while (backQueue.size > index + 1) popEntry()
        if (backQueue.size > index) backQueue.removeAt(index).viewModelStore.clear()
        dispatchChanged()
    }

    private fun dispatchChanged() {
        onBackStackChanged.toList().forEach { it() }
    }
}
