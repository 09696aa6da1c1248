// Stand-in for Jetpack Compose UI graphics: the DrawScope a Canvas's onDraw runs in (drawing is plain: nothing is painted).
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Density

sealed class DrawStyle

object Fill : DrawStyle()

/**
 * Stroke here takes no cap or join, unlike Compose's Stroke, which also has cap and join
 * parameters.
 */
class Stroke(val width: Float = 0f, val miter: Float = 4f, val pathEffect: PathEffect? = null) : DrawStyle()

interface DrawScope : Density {
    val size: Size

    fun drawRoundRect(
        color: Color,
        topLeft: Offset = Offset.Zero,
        size: Size = this.size,
        cornerRadius: CornerRadius = CornerRadius.Zero,
        alpha: Float = 1f,
        style: DrawStyle = Fill,
    ) {}

    fun drawRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill) {}

    fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Offset = Offset.Zero,
        size: Size = this.size,
        alpha: Float = 1f,
        style: DrawStyle = Fill,
    ) {}
}
