// Stand-in for Jetpack Compose foundation layout modifiers: sizes become layout params, padding the view's padding.
package androidx.compose.foundation.layout

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutModifier
import androidx.compose.ui.node.ViewModifier
import androidx.compose.ui.node.px
import androidx.compose.ui.unit.Dp

class PaddingValues(val start: Dp = Dp(0f), val top: Dp = Dp(0f), val end: Dp = Dp(0f), val bottom: Dp = Dp(0f)) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp, vertical: Dp) : this(horizontal, vertical, horizontal, vertical)

    fun calculateTopPadding(): Dp = top
    fun calculateBottomPadding(): Dp = bottom
}

private fun Dp.orZero() = if (value.isNaN()) 0f else value

fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(ViewModifier { v ->
        val c = v.context
        v.setPaddingRelative(
            v.paddingStart + c.px(start.orZero()), v.paddingTop + c.px(top.orZero()),
            v.paddingEnd + c.px(end.orZero()), v.paddingBottom + c.px(bottom.orZero())
        )
    })

fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = padding(horizontal, vertical, horizontal, vertical)

fun Modifier.padding(all: Dp): Modifier = padding(all, all, all, all)

fun Modifier.padding(paddingValues: PaddingValues): Modifier =
    padding(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom)

/**
 * Adds no inset here, unlike Compose.
 */
fun Modifier.navigationBarsPadding(): Modifier = this

private fun Modifier.layout(width: Dp? = null, height: Dp? = null): Modifier = then(ViewModifier { v ->
    val lp = v.layoutParams ?: return@ViewModifier
    width?.let { lp.width = v.context.px(it.value) }
    height?.let { lp.height = v.context.px(it.value) }
    v.layoutParams = lp
})

/**
 * fraction is ignored, so any value fills the whole width or height, where Compose takes only that
 * share.
 */
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then(LayoutModifier(width = ViewGroup.LayoutParams.MATCH_PARENT))

fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = then(LayoutModifier(height = ViewGroup.LayoutParams.MATCH_PARENT))

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier =
    then(LayoutModifier(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT))

fun Modifier.width(width: Dp): Modifier = layout(width = width)

fun Modifier.height(height: Dp): Modifier = layout(height = height)

enum class IntrinsicSize { Min, Max }

/** Content height: a row's fillMaxHeight children then take its tallest child's height, as a linear layout gives them. */
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = then(LayoutModifier(height = ViewGroup.LayoutParams.WRAP_CONTENT))

fun Modifier.size(size: Dp): Modifier = layout(size, size)

fun Modifier.size(width: Dp, height: Dp): Modifier = layout(width, height)

/**
 * max is ignored here, where Compose caps the height at it.
 */
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = then(ViewModifier { v ->
    if (!min.value.isNaN()) v.minimumHeight = v.context.px(min.value)
})

fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = then(ViewModifier { v ->
    if (!minWidth.value.isNaN()) v.minimumWidth = v.context.px(minWidth.value)
    if (!minHeight.value.isNaN()) v.minimumHeight = v.context.px(minHeight.value)
})

fun Modifier.wrapContentHeight(): Modifier = then(LayoutModifier(height = ViewGroup.LayoutParams.WRAP_CONTENT))

/**
 * Ignored here, where Compose sizes the view to the ratio.
 */
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = this
