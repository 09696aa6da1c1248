package app.exercise.ui

import timer.MutableTimeValue
import timer.TimeValue
import com.proyecto.zapopanalcubo.R

enum class TimerDuration(val label: String, val labelRes: Int, val timer: TimeValue) {
    /**
     * The four MutableTimeValue arguments are passed positionally; label and labelRes together
     * give the displayed amount and unit.
     */
    THIRTY_SECONDS("30", R.string.txt_time_seconds, MutableTimeValue(0, 30, 3, 0)),
    ONE_MINUTE("1", R.string.txt_time_minutes, MutableTimeValue(1, 0, 5, 0)),
    TWO_MINUTES("2", R.string.txt_time_minutes, MutableTimeValue(2, 0, 5, 0));
}
