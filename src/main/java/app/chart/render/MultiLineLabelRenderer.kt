/*
 * Draws X axis labels that contain newlines as stacked lines. The label is split on "\n", the
 * first piece is drawn at the given point, and each later piece is drawn lower using the same
 * paint and anchor.
 */
package app.chart.render

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * A custom renderer used to enable multiple lines X axis label
 */
class MultiLineLabelRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        canvas: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF?
    ) {
        val lines = formattedLabel.split("\n").toTypedArray()
        // draw first line
        Utils.drawXAxisValue(canvas, lines[0], x, y, mAxisLabelPaint, anchor)
        // draw additional lines
        for (i in 1 until lines.size) {
            // Line i moves down by i times the paint's text size: with a 12px size, the third line
            // (i = 2) sits 24px below the first.
            Utils.drawXAxisValue(
                canvas,
                lines[i],
                x,
                y + mAxisLabelPaint.textSize * i,
                mAxisLabelPaint,
                anchor
            )
        }
    }
}
