/*
 * Receives the yyyy-MM-dd date of a tapped day cell.
 */
package app.calendar

interface DayClickListener {
    fun onDayClicked(date: String)
}
