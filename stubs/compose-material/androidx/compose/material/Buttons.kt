// Stand-in for Jetpack Compose Material buttons: clickable LinearLayouts/FrameLayouts calling onClick.
package androidx.compose.material

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import androidx.compose.ui.node.forwardClicks
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ButtonColors internal constructor(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
) {
    fun backgroundColor(enabled: Boolean): Color = if (enabled) backgroundColor else disabledBackgroundColor
    fun contentColor(enabled: Boolean): Color = if (enabled) contentColor else disabledContentColor
}

class ButtonElevation internal constructor(val defaultElevation: Dp)

object ButtonDefaults {
    val ContentPadding = PaddingValues(16.dp, 8.dp)

    /**
     * Disabled colors are fixed translucent black here whatever the theme, while Material derives
     * them from the theme's onSurface color.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor: Color = Color(0x1F000000),
        disabledContentColor: Color = Color(0x61000000),
    ) = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    @Composable
    fun outlinedButtonColors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = Color(0x61000000),
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = Color(0x61000000),
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)
}

private object ButtonRowScope : RowScope

/** A clickable horizontal row that composes [content] in [colors]' content color. */
@Composable
internal fun ButtonLayout(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit,
) {
    val row = LinearLayout(composeContext).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        isEnabled = enabled
        val bg = colors.backgroundColor(enabled)
        if (bg != Color.Unspecified) setBackgroundColor(bg.toArgb())
    }
    emitGroup(row, modifier) {
        CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled)) { ButtonRowScope.content() }
    }
    if (enabled) {
        row.setOnClickListener { onClick() }
        forwardClicks(row)
    }
}

/**
 * Shape, border, elevation and contentPadding are ignored, and there is no minimum size or button
 * text style, unlike Material, which applies all of them.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = null,
    shape: Shape = RoundedCornerShape(4.dp),
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = ButtonLayout(onClick, modifier, enabled, colors, content)

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = null,
    shape: Shape = RoundedCornerShape(4.dp),
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = ButtonLayout(onClick, modifier, enabled, colors, content)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = null,
    shape: Shape = RoundedCornerShape(4.dp),
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = ButtonLayout(onClick, modifier, enabled, colors, content)

/**
 * Disabled content keeps its full color and there is no 48 dp touch size, unlike Material, which
 * lowers the content alpha and enforces that size.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val frame = FrameLayout(composeContext).apply { isEnabled = enabled }
    emitGroup(frame, modifier, content)
    if (enabled) {
        frame.setOnClickListener { onClick() }
        forwardClicks(frame)
    }
}

/**
 * Shape is ignored and there is no elevation or 56 dp minimum size, unlike Material.
 */
@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    backgroundColor: Color = MaterialTheme.colors.secondary,
    contentColor: Color = MaterialTheme.colors.onSecondary,
    content: @Composable () -> Unit,
) {
    val frame = FrameLayout(composeContext).apply { setBackgroundColor(backgroundColor.toArgb()) }
    emitGroup(frame, modifier) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
    frame.setOnClickListener { onClick() }
    forwardClicks(frame)
}
