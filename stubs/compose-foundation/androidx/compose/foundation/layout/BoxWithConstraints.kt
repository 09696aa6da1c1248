// Stand-in for Jetpack Compose foundation layout: BoxWithConstraints with the window's size as its constraints.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.unit.Dp

interface BoxWithConstraintsScope : BoxScope {
    val maxWidth: Dp
    val maxHeight: Dp
    val minWidth: Dp get() = Dp(0f)
    val minHeight: Dp get() = Dp(0f)
}

@Composable
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    val metrics = composeContext.resources.displayMetrics
    val scope = object : BoxWithConstraintsScope {
        // The window's size is used, not the space the parent offers as in Compose.
        override val maxWidth = Dp(metrics.widthPixels / metrics.density)
        override val maxHeight = Dp(metrics.heightPixels / metrics.density)
    }
    Box(modifier, contentAlignment, propagateMinConstraints) { scope.content() }
}
