// Stand-in for Jetpack Compose UI graphics: shapes, brushes, color filters, shadows and path effects as plain values.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

interface Shape

val RectangleShape: Shape = object : Shape {
    override fun toString() = "RectangleShape"
}

abstract class Brush {
    companion object {
        /**
         * startY and endY are ignored here; Compose's verticalGradient starts and ends the
         * gradient at them.
         */
        fun verticalGradient(colors: List<Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY): Brush =
            LinearGradient(colors, vertical = true)
    }
}

class SolidColor(val value: Color) : Brush()

abstract class ShaderBrush : Brush()

class LinearGradient internal constructor(val colors: List<Color>, val vertical: Boolean) : ShaderBrush()

class ColorFilter private constructor(val color: Color) {
    companion object {
        fun tint(color: Color): ColorFilter = ColorFilter(color)
    }
}

data class Shadow(val color: Color = Color(0xFF000000), val offset: Offset = Offset.Zero, val blurRadius: Float = 0f) {
    companion object {
        val None = Shadow()
    }
}

class PathEffect private constructor(val intervals: FloatArray, val phase: Float) {
    companion object {
        fun dashPathEffect(intervals: FloatArray, phase: Float = 0f): PathEffect = PathEffect(intervals, phase)
    }
}
