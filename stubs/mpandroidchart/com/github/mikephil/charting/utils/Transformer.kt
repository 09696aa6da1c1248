// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels inside the view port.
package com.github.mikephil.charting.utils

class Transformer(private val viewPortHandler: ViewPortHandler) {
    internal var minX = 0f
    internal var maxX = 1f
    internal var minY = 0f
    internal var maxY = 1f

    fun pixelX(x: Float): Float {
        val rect = viewPortHandler.contentRect
        return rect.left + (x - minX) / (maxX - minX).coerceAtLeast(1e-6f) * rect.width()
    }

    fun pixelY(y: Float): Float {
        val rect = viewPortHandler.contentRect
        return rect.bottom - (y - minY) / (maxY - minY).coerceAtLeast(1e-6f) * rect.height()
    }
}
