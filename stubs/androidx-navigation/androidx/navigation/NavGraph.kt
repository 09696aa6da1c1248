// Stand-in for AndroidX Navigation's NavGraph: a destination that holds destinations and names its start.
package androidx.navigation

open class NavGraph : NavDestination("navigation"), Iterable<NavDestination> {
    private val nodes = LinkedHashMap<Int, NavDestination>()

    var startDestinationId: Int = 0
    var startDestinationRoute: String? = null
        set(value) {
            field = value
            if (value != null) startDestinationId = ("android-app://androidx.navigation/$value").hashCode()
        }

    fun addDestination(node: NavDestination) {
        node.parent = this
        nodes[node.id] = node
    }

    // Searches this graph, its nested graphs and then its parents, as the library does.
    fun findNode(resId: Int): NavDestination? = findNode(resId, true)

    private fun findNode(resId: Int, searchParents: Boolean): NavDestination? {
        if (resId == id) return this
        nodes[resId]?.let { return it }
        for (node in nodes.values) {
            if (node is NavGraph) node.findNode(resId, false)?.let { return it }
        }
        return if (searchParents) parent?.findNode(resId) else null
    }

    internal fun findRoute(route: String): Pair<NavDestination, android.os.Bundle>? {
        for (node in nodes.values) {
            node.matchRoute(route)?.let { return node to it }
            if (node is NavGraph) node.findRoute(route)?.let { return it }
        }
        return null
    }

    override fun iterator(): Iterator<NavDestination> = nodes.values.iterator()
}
