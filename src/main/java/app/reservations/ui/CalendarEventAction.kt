/*
 * Action callback that turns a schedule into calendar event data. It splits timeStart and timeEnd
 * on ":" into hour and minute, takes year, month and day from the view model's selectedDate, and
 * posts a SendCalendarData to calendarEvent for an observer to act on.
 */
package app.reservations.ui

import app.clicklisteners.ResultScreenFragment.ActionCallback
import app.support.DateUtils
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import java.util.Calendar
import java.util.StringTokenizer

internal class CalendarEventAction(
    private val fragment: TimetableBookingFragment,
    private val schedule: Schedule,
) : ActionCallback {
    override fun onActionPerformed() {
        with(fragment) {
            with(viewModel) {
                val capacity = schedule.timeStart
                // Each time needs at least two colon-separated numeric parts: "07:30" gives hour 7
                // and minute 30, and a third part is ignored. A single part throws
                // NoSuchElementException, and a non-numeric part throws NumberFormatException at
                // parseInt.
                val fromStartPosition = StringTokenizer(capacity, ":")
                val startHour = fromStartPosition.nextToken()
                val startMinute = fromStartPosition.nextToken()
                val capacity1 = schedule.timeEnd
                val fromEndPosition = StringTokenizer(capacity1, ":")
                val endHour = fromEndPosition.nextToken()
                val endMinute = fromEndPosition.nextToken()
                val title = schedule.activity.name
                // selectedDate is parsed again for each of the three date fields.
                val year = DateUtils.parseToCalendar(
                    selectedDate
                ).get(Calendar.YEAR)
                val month = DateUtils.parseToCalendar(
                    selectedDate
                ).get(Calendar.MONTH) + 1
                val day = DateUtils.parseToCalendar(
                    selectedDate
                ).get(Calendar.DAY_OF_MONTH)
                calendarEvent.value = SendCalendarData(
                    title = title,
                    year = year,
                    month = month,
                    day = day,
                    hourStart = Integer.parseInt(startHour),
                    minuteStart = Integer.parseInt(startMinute),
                    hourEnd = Integer.parseInt(endHour),
                    minuteEnd = Integer.parseInt(endMinute)
                )
            }
        }
    }
}
