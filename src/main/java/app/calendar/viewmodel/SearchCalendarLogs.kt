package app.calendar.viewmodel

import exercise.CalendarLogs

/** The entries of one day of the calendar, or that it has none. */
sealed class SearchCalendarLogs {
    object Error : SearchCalendarLogs()
    object NoDataLogs : SearchCalendarLogs()
    data class HasDataLogs(val dataLogs: List<CalendarLogs>) : SearchCalendarLogs()

    companion object {
        fun of(logs: List<CalendarLogs>): SearchCalendarLogs = if (logs.isEmpty()) NoDataLogs else HasDataLogs(logs)
    }
}
