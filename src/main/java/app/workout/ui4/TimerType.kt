/*
 * Timer modes, each with a numeric value and a label resource; the lookup maps a value back to its
 * mode.
 */
package app.workout.ui4

import androidx.annotation.StringRes
import com.proyecto.zapopanalcubo.R

enum class TimerType(val value: Int, @param:StringRes val labelResId: Int) {
    CHRONOMETER(0, R.string.txt_chronometer),
    TIMER(1, R.string.txt_timer),
    INTERVALS(2, R.string.txt_intervals);

    object TimerTypeLookup {
        @JvmStatic
        fun findByValue(i: Int): TimerType {
            return try {
                // For example, 1 gives TIMER, while -1 finds no match and falls back to
                // CHRONOMETER.
                TimerType.values().first { it.value == i }
            } catch (e: Exception) {
                CHRONOMETER
            }
        }
    }
}
