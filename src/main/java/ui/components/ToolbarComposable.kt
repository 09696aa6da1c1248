/*
 * Passes the title, back flag and back handler unchanged to toolbar.TitleBar, adding no behaviour
 * of its own.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToolbarComposable(
    modifier: Modifier = Modifier,
    title: String,
    isBackEnabled: Boolean,
    onBackClick: () -> Unit
) {
    toolbar.TitleBar(
        modifier = modifier,
        title = title,
        isBackEnabled = isBackEnabled,
        onBackClick = onBackClick
    )
}
