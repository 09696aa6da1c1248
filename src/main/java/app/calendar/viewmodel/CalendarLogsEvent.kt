package app.calendar.viewmodel

import exercise.CalendarLogs

/** What the month load gave: the days with entries, none, or a failure of both calendar calls. */
sealed class CalendarLogsEvent {
    object NoDataLogs : CalendarLogsEvent()
    data class Error(val error: Throwable?) : CalendarLogsEvent()
    data class HasDataLogs(val dataLogs: List<String>?) : CalendarLogsEvent()

    companion object {
        /** The days of [logsByDate] that hold at least one entry, in date order. */
        fun of(logsByDate: Map<String, List<CalendarLogs>>): CalendarLogsEvent {
            val days = logsByDate.filterValues { it.isNotEmpty() }.keys.sorted()
            return if (days.isEmpty()) NoDataLogs else HasDataLogs(days)
        }
    }
}
