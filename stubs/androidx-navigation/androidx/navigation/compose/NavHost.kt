// Stand-in for AndroidX Navigation Compose: NavHost, composable destinations and rememberNavController.
package androidx.navigation.compose

import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentComposer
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

// Shows the content of the top back stack entry; navigating recomposes the entry.
@Composable
fun NavHost(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    val built = NavGraphBuilder(startDestination, null).apply(builder).build()
    val graphKey = remember(navController, startDestination) { Any() }
    val changes = remember(navController) { mutableStateOf(0) }
    val dispatcherOwner = LocalContext.current.findDispatcherOwner()
    DisposableEffect(navController) {
        // System back pops this host's back stack while it holds more than one entry.
        val back = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        }
        val listener: () -> Unit = {
            back.isEnabled = navController.previousBackStackEntry != null
            changes.value++
        }
        navController.onBackStackChanged.add(listener)
        dispatcherOwner?.onBackPressedDispatcher?.addCallback(back)
        onDispose {
            navController.onBackStackChanged.remove(listener)
            back.remove()
        }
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
    // The top entry shows in a composition of its own, as a real NavHost's destination recomposes on its own:
    // a state that only the entry reads (or a navigation) recomposes the entry, not the caller of NavHost.
    val outer = currentComposer
    val scope = remember(navController) { EntryScope(FrameLayout(outer.root.context)) }
    (scope.view.parent as? ViewGroup)?.removeView(scope.view)
    outer.emit(scope.view)
    scope.composer.locals = outer.locals
    scope.render = {
        changes.value
        navController.currentBackStackEntry?.let { entry ->
            @Suppress("UNCHECKED_CAST")
            val content = entry.destination.content as (NavBackStackEntry) -> Unit
            CompositionLocalProvider(LocalViewModelStoreOwner provides entry) {
                content(entry)
            }
        }
    }
    scope.composer.compose()
}

private class EntryScope(val view: FrameLayout) : RememberObserver {
    var render: () -> Unit = {}
    val composer = Composer(view) { render() }
    override fun onForgotten() = composer.dispose()
}

private fun Context.findDispatcherOwner(): OnBackPressedDispatcherOwner? {
    var context: Context? = this
    while (context != null) {
        if (context is OnBackPressedDispatcherOwner) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}
