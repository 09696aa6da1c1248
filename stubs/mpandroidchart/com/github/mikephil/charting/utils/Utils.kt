// Stand-in for MPAndroidChart's Utils: unit conversion and label drawing.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint

object Utils {

    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun drawXAxisValue(c: Canvas?, text: String, x: Float, y: Float, paint: Paint, anchor: MPPointF?) {
        val width = paint.measureText(text)
        val dx = (anchor?.x ?: 0.5f) * width
        val dy = (anchor?.y ?: 0f) * paint.textSize
        c?.drawText(text, x - dx, y - dy - paint.ascent(), paint)
    }
}
