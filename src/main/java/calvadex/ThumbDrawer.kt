/*
 * Draws the scrollbar thumb as a rounded rectangle at the current thumb offset, which is read
 * again on each draw.
 */
package calvadex

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class ThumbDrawer(
    private val thumbOffset: State<Float>,
    private val settings: CalvaDexSettings,
    private val listHeight: State<Dp>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Starting at a quarter of the width, with half the width as its size, centres the thumb
        // horizontally.
        val thumbOffsetTopLeft = Offset(drawScope.size.width / 4, thumbOffset.value)
        // The height is listHeight / thumbHeight.value, for example 600 px / 3 = 200 px.
        // ScrollbarDragEffect subtracts the same share for its travel limit.
        val thumbSize = Size(
            width = drawScope.size.width / 2,
            height = with(drawScope) { listHeight.value.toPx() } / settings.thumbHeight.value
        )

        drawScope.drawRoundRect(
            color = settings.thumbColor,
            topLeft = thumbOffsetTopLeft,
            size = thumbSize,
            cornerRadius = CornerRadius(20f, 20f)
        )
    }
}
