package app.chart.render

import android.graphics.Canvas
import g7.i_2
import n7.h_2
import o7.c_2
import o7.e_2
import o7.f_2
import o7.g_2

/**
 * A custom renderer used to enable multiple lines X axis label
 */
class MultiLineLabelRenderer(viewPortHandler: g_2?, xAxis: i_2?, trans: e_2?) :
    h_2(viewPortHandler, xAxis, trans) {

    override fun h(
        canvas: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: c_2?
    ) {
        // A label without a newline yields one element, so lines[0] always exists and the loop
        // below does nothing.
        val lines = formattedLabel.split("\n").toTypedArray()
        // draw first line
        f_2.e(canvas, lines[0], x, y, e, anchor)
        // draw additional lines
        for (i in 1 until lines.size) {
            // Each extra line is shifted down by one text size, so line 2 of a 12px font is drawn
            // 24px below y; lines stack downward from the first.
            f_2.e(
                canvas,
                lines[i],
                x,
                y + e.textSize * i,
                e,
                anchor
            )
        }
    }
}
