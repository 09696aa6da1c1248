/*
 * Holds toolbar settings. By default the title, colours and right icon are null, both flags are
 * false, and close uses ToolbarCloseNoOpAction.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ToolbarConfig(
    val titleText: String? = null,
    val isBack: Boolean = false,
    val onClickBack: () -> Unit = EmptyAction,

    val isClose: Boolean = false,
    val onClickClose: () -> Unit = ToolbarCloseNoOpAction,

    val colorComponent: Color? = null,
    val colorIcons: Int? = null,
    val iconRight: (@Composable () -> Unit)? = null
)
