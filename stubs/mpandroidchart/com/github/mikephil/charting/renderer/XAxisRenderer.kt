// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis labels under the chart.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

open class XAxisRenderer(
    protected val viewPortHandler: ViewPortHandler?,
    protected val xAxis: XAxis?,
    protected val transformer: Transformer?
) {
    protected val mAxisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = Utils.convertDpToPixel(10f) }

    fun renderAxisLabels(c: Canvas, from: Float, to: Float) {
        val axis = xAxis ?: return
        val trans = transformer ?: return
        val rect = viewPortHandler?.contentRect ?: return
        if (!axis.isEnabled || !axis.isDrawLabelsEnabled) return
        mAxisLabelPaint.color = axis.textColor
        mAxisLabelPaint.typeface = axis.typeface
        val step = if (axis.granularity > 0f) axis.granularity else 1f
        var value = from
        while (value <= to) {
            val label = axis.valueFormatter?.getFormattedValue(value) ?: value.toString()
            drawLabel(c, label, trans.pixelX(value), rect.bottom + Utils.convertDpToPixel(4f), MPPointF(0.5f, 0f))
            value += step
        }
    }

    protected open fun drawLabel(c: Canvas?, formattedLabel: String, x: Float, y: Float, anchor: MPPointF?) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor)
    }
}
