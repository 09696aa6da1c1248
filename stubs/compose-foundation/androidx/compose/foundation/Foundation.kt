// Stand-in for Jetpack Compose foundation: background, border, clicks, Image and Canvas on plain views.
package androidx.compose.foundation

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ViewModifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView
import androidx.compose.ui.node.forwardClicks
import androidx.compose.ui.unit.Dp

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalFoundationApi

class BorderStroke(val width: Dp, val brush: Brush) {
    constructor(width: Dp, color: Color) : this(width, SolidColor(color))
}

/**
 * The shape is ignored and the background fills the whole view, where Compose draws it in the
 * shape.
 */
fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier =
    then(ViewModifier { if (color != Color.Unspecified) it.setBackgroundColor(color.toArgb()) })

fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier = then(ViewModifier { v ->
    when (brush) {
        is SolidColor -> v.setBackgroundColor(brush.value.toArgb())
        is LinearGradient -> v.background = GradientDrawable(
            if (brush.vertical) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT,
            brush.colors.map { it.toArgb() }.toIntArray()
        )
    }
})

/**
 * All three border modifiers draw nothing here, unlike Compose.
 */
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = this

fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = this

fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier = this

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onClick: () -> Unit,
): Modifier = then(ViewModifier { v ->
    if (enabled) {
        v.setOnClickListener { onClick() }
        forwardClicks(v)
    }
})

@ExperimentalFoundationApi
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = then(ViewModifier { v ->
    if (enabled) {
        v.setOnClickListener { onClick() }
        // onDoubleClick is ignored here, where Compose calls it on a double tap.
        if (onLongClick != null) v.setOnLongClickListener { onLongClick(); true }
        forwardClicks(v)
    }
})

private fun imageView(contentDescription: String?, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?) =
    ImageView(composeContext).apply {
        this.contentDescription = contentDescription
        scaleType = contentScale.scaleType
        this.alpha = alpha
        colorFilter?.let { setColorFilter(it.color.toArgb(), PorterDuff.Mode.SRC_IN) }
    }

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    val view = imageView(contentDescription, contentScale, alpha, colorFilter)
    painter.applyTo(view)
    emitView(view, modifier)
}

@Composable
fun Image(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    // The vector itself is not drawn, unlike Compose, and a null description takes the vector's
    // name, where Compose leaves it unset.
    emitView(imageView(contentDescription ?: imageVector.name, contentScale, alpha, colorFilter), modifier)
}

/** A view whose drawing is plain: [onDraw] runs with the view's size, painting nothing. */
@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    val view = View(composeContext)
    emitView(view, modifier)
    val metrics = view.resources.displayMetrics
    object : DrawScope {
        override val size = androidx.compose.ui.geometry.Size(view.width.toFloat(), view.height.toFloat())
        override val density = metrics.density
        override val fontScale = metrics.scaledDensity / metrics.density
    }.onDraw()
}
