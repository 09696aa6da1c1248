/*
 * Callbacks the calendar screen sends out: month changes, day taps inherited from
 * DayClickListener, and row and button taps.
 */
package app.calendar

import com.zalnerix.common.entities.api.training.Exercise
import exercise.CalendarLogs

interface CalendarListener : DayClickListener {
    fun onMonthChanged(calendarInMillis: Long)
    fun onExerciseClicked(exercise: Exercise)
    fun onDateSelected(date: String)
    fun onLogActivityClicked()
    fun onWorkoutClicked(log: CalendarLogs)
}
