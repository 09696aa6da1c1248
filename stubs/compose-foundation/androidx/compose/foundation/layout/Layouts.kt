// Stand-in for Jetpack Compose foundation layout: Column/Row map to LinearLayouts, Box to a FrameLayout, Spacer to a View.
package androidx.compose.foundation.layout

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutModifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import androidx.compose.ui.node.emitView
import androidx.compose.ui.node.px
import androidx.compose.ui.unit.Dp

object Arrangement {
    interface Horizontal { val gravity: Int; val spacing: Dp get() = Dp(0f) }
    interface Vertical { val gravity: Int; val spacing: Dp get() = Dp(0f) }
    interface HorizontalOrVertical : Horizontal, Vertical {
        override val spacing: Dp get() = Dp(0f)
    }

    private class Both(override val gravity: Int, override val spacing: Dp = Dp(0f)) : HorizontalOrVertical
    private class H(override val gravity: Int) : Horizontal
    private class V(override val gravity: Int) : Vertical

    val Start: Horizontal = H(Gravity.START)
    val End: Horizontal = H(Gravity.END)
    val Top: Vertical = V(Gravity.TOP)
    val Bottom: Vertical = V(Gravity.BOTTOM)
    val Center: HorizontalOrVertical = Both(Gravity.CENTER)
    /**
     * Gives no gravity and no spacing, so children pack at the start instead of spreading out as
     * in Compose.
     */
    val SpaceBetween: HorizontalOrVertical = Both(Gravity.NO_GRAVITY)

    fun spacedBy(space: Dp): HorizontalOrVertical = Both(Gravity.NO_GRAVITY, space)
}

interface ColumnScope {
    /**
     * fill is ignored, where Compose lets fill = false leave the child smaller than its weighted
     * share.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(LayoutModifier(weight = weight))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = then(LayoutModifier(gravity = alignment.gravity))
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(LayoutModifier(weight = weight))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = then(LayoutModifier(gravity = alignment.gravity))
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = then(LayoutModifier(gravity = alignment.gravity))
}

private object ColumnScopeInstance : ColumnScope
private object RowScopeInstance : RowScope
private object BoxScopeInstance : BoxScope

/** A LinearLayout that leaves [spacing] between its children, as Arrangement.spacedBy does; a child filling the width (fillMaxWidth) takes all the width offered, as in Compose, and so does the layout around it. */
private fun linear(orientation: Int, gravity: Int, spacing: Dp): LinearLayout = object : LinearLayout(composeContext) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val fills = (0 until childCount).any { getChildAt(it).visibility != View.GONE && getChildAt(it).layoutParams?.width == LayoutParams.MATCH_PARENT }
        super.onMeasure(if (fills && MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY) else widthSpec, heightSpec)
    }
}.apply {
    this.orientation = orientation
    this.gravity = gravity
    if (spacing.value > 0f) {
        val px = context.px(spacing.value)
        dividerDrawable = android.graphics.drawable.ShapeDrawable().apply {
            paint.color = 0
            if (orientation == LinearLayout.VERTICAL) intrinsicHeight = px else intrinsicWidth = px
        }
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }
}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    val layout = linear(LinearLayout.VERTICAL, verticalArrangement.gravity or horizontalAlignment.gravity, verticalArrangement.spacing)
    emitGroup(layout, modifier) { ColumnScopeInstance.content() }
}

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    val layout = linear(LinearLayout.HORIZONTAL, horizontalArrangement.gravity or verticalAlignment.gravity, horizontalArrangement.spacing)
    emitGroup(layout, modifier) { RowScopeInstance.content() }
}

/**
 * propagateMinConstraints is ignored here.
 */
@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val frame = FrameLayout(composeContext)
    emitGroup(frame, modifier) {
        BoxScopeInstance.content()
        for (i in 0 until frame.childCount) {
            val lp = frame.getChildAt(i).layoutParams as? FrameLayout.LayoutParams ?: continue
            if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = contentAlignment.gravity
        }
    }
}

@Composable
fun Spacer(modifier: Modifier) {
    // Only the size (or padding) its modifier gives: a plain View would fill all that its parent offers.
    emitView(object : View(composeContext) {
        override fun onMeasure(widthSpec: Int, heightSpec: Int) =
            setMeasuredDimension(resolveSize(paddingLeft + paddingRight, widthSpec), resolveSize(paddingTop + paddingBottom, heightSpec))
    }, modifier)
}
