// Stand-in for AndroidX Navigation's NavGraphBuilder: builds a route-based graph (used by NavHost { }).
package androidx.navigation

open class NavGraphBuilder(val startDestination: String, val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations += destination
    }

    fun build(): NavGraph = NavGraph().also { graph ->
        graph.route = route
        destinations.forEach(graph::addDestination)
        graph.startDestinationRoute = startDestination
    }
}
