// Stand-in for Jetpack Compose Material containers: Scaffold, TopAppBar, Card, Surface and Divider as plain layouts.
package androidx.compose.material

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.applyModifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import androidx.compose.ui.node.emitView
import androidx.compose.ui.node.forwardClicks
import androidx.compose.ui.node.px
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalMaterialApi

private fun ViewGroup.colored(color: Color) = apply { if (color != Color.Unspecified) setBackgroundColor(color.toArgb()) }

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = Color.Unspecified,
    content: @Composable (PaddingValues) -> Unit,
) {
    val column = LinearLayout(composeContext).apply { orientation = LinearLayout.VERTICAL }.colored(backgroundColor)
    emitGroup(column, modifier) {
        topBar()
        val body = FrameLayout(column.context)
        currentComposer.emit(body) { content(PaddingValues(0.dp)) }
        body.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        floatingActionButton()
        bottomBar()
    }
}

object AppBarDefaults {
    val TopAppBarElevation = 4.dp
    val BottomAppBarElevation = 8.dp
}

private object BarRowScope : RowScope
private object CardColumnScope : ColumnScope

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = Color.Unspecified,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = PaddingValues(4.dp, 0.dp),
    content: @Composable RowScope.() -> Unit,
) {
    val row = LinearLayout(composeContext).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = context.px(56f)
    }.colored(backgroundColor)
    emitGroup(row, modifier) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { BarRowScope.content() }
    }
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = Color.Unspecified,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) = TopAppBar(modifier, backgroundColor, contentColor, elevation) {
    navigationIcon?.invoke()
    title()
    actions()
}

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    val frame = FrameLayout(composeContext).colored(color)
    frame.elevation = frame.context.px(elevation.value).toFloat()
    emitGroup(frame, modifier) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, backgroundColor, contentColor, border, elevation, content)

@ExperimentalMaterialApi
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit,
) {
    val frame = FrameLayout(composeContext).colored(backgroundColor).apply { isEnabled = enabled }
    emitGroup(frame, modifier) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
    if (enabled) {
        frame.setOnClickListener { onClick() }
        forwardClicks(frame)
    }
}

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = Color(0x1F000000),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) {
    val line = View(composeContext).apply { setBackgroundColor(color.toArgb()) }
    emitView(line, modifier)
    line.layoutParams = line.layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = maxOf(1, line.context.px(thickness.value))
    }
}
