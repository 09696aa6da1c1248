/*
 * Events the calendar tab forwards to its host: taps, date queries, and a chosen date-time in
 * milliseconds.
 */
package app.navigation2

import exercise.CalendarLogs
import com.zalnerix.common.entities.api.training.Exercise

interface CalendarTabCallbacks {
    fun onExerciseClicked(exercise: Exercise)
    fun onQueryChanged(query: String)
    fun onItemClicked(workout: CalendarLogs)
    fun onDateChanged(timeInMillis: Long)
}
