/*
 * Fixed timer choices, each pairing a number label with a seconds or minutes string resource and
 * its TimeValue length.
 */
package app.exercise.ui

import time.MutableTimeValue
import time.TimeValue
import com.proyecto.zapopanalcubo.R

enum class TimerDuration(val label: String, val labelRes: Int, val timer: TimeValue) {
    THIRTY_SECONDS("30", R.string.txt_time_seconds, MutableTimeValue(seconds = 30)),
    ONE_MINUTE("1", R.string.txt_time_minutes, MutableTimeValue(minutes = 1)),
    TWO_MINUTES("2", R.string.txt_time_minutes, MutableTimeValue(minutes = 2));
}
