/*
 * Draws the cached search icon inside an IconButton whose click does nothing.
 */
package ui.components

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun SearchButtonContent() {
    IconButton(onClick = NoOpAction, content = ComposableCache.searchIconComposable)
}
