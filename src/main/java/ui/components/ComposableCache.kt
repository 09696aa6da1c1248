package ui.components

import androidx.compose.runtime.Composable

/**
 * A singleton that holds references to composables to easily access them from other composables.
 */

object ComposableCache {

    /**
     * Each lambda is created once with the object, so callers share the same instance across
     * recompositions.
     */
    val searchIconComposable: @Composable () -> Unit =
        @Composable {
            SearchIconContent()
        }

    val searchButtonComposable: @Composable () -> Unit =
        @Composable {
            SearchButtonContent()
        }
}
