/*
 * Chart marker that shows a label chosen by the highlighted entry's x value, followed by the unit,
 * centered above the touched point.
 */
package ui.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.proyecto.zapopanalcubo.R

class LabelMarkerView(
    context: Context,
    val unit: String,
    val customMarkerWorkout: ArrayList<String>
) : MarkerView(context) {
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // x is truncated to an index, so x = 2.7 reads customMarkerWorkout[2]; x must fall within
        // the list.
        findViewById<TextView>(R.id.tv_marker_content).text = customMarkerWorkout[e.x.toInt()]
            .plus(unit)

        super.refreshContent(e, highlight)
    }

    /**
     * Shifts left by half the width and up by the full height, so the marker sits centered above
     * the point.
     */
    override fun getOffset() = MPPointF(-(width / 2).toFloat(), -height.toFloat())
}
