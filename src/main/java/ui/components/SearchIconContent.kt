/*
 * Shows the Material filled Search vector icon, which ComposableCache wraps so SearchButtonContent
 * can use it as button content.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search

@Composable
internal fun SearchIconContent() {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = ""
    )
}
