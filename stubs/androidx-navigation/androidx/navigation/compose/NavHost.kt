// Stand-in for AndroidX Navigation Compose: NavHost, composable destinations and rememberNavController.
package androidx.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

@Composable
fun rememberNavController(): NavHostController {
    val context = LocalContext.current
    return remember { NavHostController(context) }
}

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    addDestination(NavDestination("composable").also { destination ->
        destination.route = route
        arguments.forEach { destination.addArgument(it.name, it.argument) }
        destination.content = content
    })
}

// Shows the content of the top back stack entry; navigating recomposes the host.
@Composable
fun NavHost(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    val built = NavGraphBuilder(startDestination, null).apply(builder).build()
    val graphKey = remember(navController, startDestination) { Any() }
    val changes = remember(navController) { mutableStateOf(0) }
    DisposableEffect(navController) {
        val listener: () -> Unit = { changes.value++ }
        navController.onBackStackChanged.add(listener)
        onDispose { navController.onBackStackChanged.remove(listener) }
    }
    if (navController.graphKey !== graphKey) {
        navController.graphKey = graphKey
        navController.setGraph(built, null)
    } else {
        // Content lambdas of this pass replace the earlier ones, keeping the back stack.
        for (fresh in built) {
            navController.graph.firstOrNull { it.route == fresh.route }?.content = fresh.content
        }
    }
    changes.value
    val entry = navController.currentBackStackEntry ?: return
    @Suppress("UNCHECKED_CAST")
    val content = entry.destination.content as (NavBackStackEntry) -> Unit
    CompositionLocalProvider(LocalViewModelStoreOwner provides entry) {
        content(entry)
    }
}
