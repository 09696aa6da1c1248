/*
 * Wraps a composable lambda that takes a back-stack entry, so the wrapper can be called like a
 * function.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ComposableContentWrapper(val content: @Composable (NavBackStackEntry) -> Unit) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        content(backStackEntry)
    }
}
