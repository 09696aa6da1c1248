package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Adds a composable destination for a NavRoute: its pattern as the route, its arguments declared. */
fun NavGraphBuilder.composable(route: NavRoute, content: @Composable (NavBackStackEntry) -> Unit) =
    composable(route.routePattern, route.namedNavArgs) { content(it) }
