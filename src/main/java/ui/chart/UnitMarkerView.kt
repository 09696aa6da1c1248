/*
 * Chart marker showing the highlighted entry's y value rounded to two decimals with its unit,
 * centered above the touched point.
 */
package ui.chart

import android.content.Context
import android.widget.TextView
import utils.roundToDecimals
import utils.toDisplayText
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.proyecto.zapopanalcubo.R

class UnitMarkerView(
    context: Context,
    val unit: String
) : MarkerView(context) {

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The space from the format is stripped afterwards, so the value and unit are joined
        // directly, and any space inside either is removed too.
        findViewById<TextView>(R.id.tv_marker_content).text =
            String.format("%s %s", roundToDecimals(2, e.y).toDisplayText(), unit)
                .replace(" ", "")
        // The base class runs after the text is set, so it measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset() = MPPointF(-(width / 2).toFloat(), -height.toFloat())

}
