// Stand-in for Jetpack Compose Material dialogs and menus: composed inline in an overlay while shown.
package androidx.compose.material

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import androidx.compose.ui.node.forwardClicks
import androidx.compose.ui.window.DialogProperties

private object MenuColumnScope : ColumnScope
private object MenuRowScope : RowScope

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape? = null,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Unspecified,
    properties: DialogProperties = DialogProperties(),
) {
    val context = composeContext
    val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(backgroundColor.toArgb())
    }
    emitGroup(column, modifier) {
        title?.invoke()
        text?.invoke()
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        currentComposer.emit(buttons) {
            dismissButton?.invoke()
            confirmButton()
        }
    }
}

@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!expanded) return
    val column = LinearLayout(composeContext).apply { orientation = LinearLayout.VERTICAL }
    emitGroup(column, modifier) { MenuColumnScope.content() }
}

@Composable
fun DropdownMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val row = LinearLayout(composeContext).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isEnabled = enabled
    }
    emitGroup(row, modifier) { MenuRowScope.content() }
    if (enabled) {
        row.setOnClickListener { onClick() }
        forwardClicks(row)
    }
}
