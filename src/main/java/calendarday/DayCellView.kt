/*
 * A FrameLayout holding one centred TextView that draws a single day of the month grid. The caller
 * fills dayText and dateInMillis. setEventState records the state and restyles the cell, setting
 * typeface, text colour and background together in every branch, so a reused cell never keeps the
 * previous style.
 */
package calendarday

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.proyecto.zapopanalcubo.R

/** One day of the month grid: its number, marked by [setEventState], and the day it stands for. */
class DayCellView(context: Context) : FrameLayout(context) {

    val dayText: TextView = TextView(context).apply { gravity = Gravity.CENTER }
    var dateInMillis: Long = 0L
    /**
     * Starts as FREE_DAY, but no styling is applied until setEventState is first called, so the
     * text keeps TextView defaults until then.
     */
    var eventState: DayEventState = DayEventState.FREE_DAY
        private set

    init {
        addView(dayText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The dp value is converted to pixels and truncated: at density 2.75, 40 × 2.75 gives 110
        // px.
        minimumHeight = (40 * resources.displayMetrics.density).toInt() // six weeks fill the month's 240dp grid
    }

    fun setEventState(state: DayEventState) {
        eventState = state
        when (state) {
            DayEventState.SELECTED_DAY -> {
                dayText.setTypeface(null, Typeface.BOLD)
                dayText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                setBackgroundColor(ContextCompat.getColor(context, R.color.corporate_color))
            }
            DayEventState.TRAINING_DAY -> {
                dayText.setTypeface(null, Typeface.BOLD)
                dayText.setTextColor(ContextCompat.getColor(context, R.color.corporate_color))
                background = null
            }
            DayEventState.FREE_DAY -> {
                dayText.setTypeface(null, Typeface.NORMAL)
                dayText.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                background = null
            }
        }
    }
}
