/*
 * Fetches the reservation history and keeps only upcoming sessions. Past days are dropped. For
 * today, only sessions whose end time has not passed are kept. Days left with no sessions are
 * dropped, and the rest are sorted by date. The filtered list replaces calendar on the fetched
 * response object, which is then returned. Any exception becomes Failure.
 */
package app.booking

import android.content.Context
import app.api.ReservationHistoryApi
import app.common.result.Resource
import app.support.TimeFormatter
import app.common.getBaseUrl as resolveString
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.ReservationHistoryItems
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReservationHistoryRepository constructor(
    private val context: Context,
    private val reservationHistoryApi: ReservationHistoryApi
) {
    suspend fun getReservationHistory(): Resource<ReservationHistoryData> {
        try {
            val url = context.resolveString(R.string.url_base_booking) + context.resources
                .getString(R.string.endpoint_reservations_history_app)
            val response = reservationHistoryApi.getReservationHistory(url).await()
            val calendarComplete: MutableList<ReservationHistoryItems> = mutableListOf()
            response.calendar.forEach { reservationHistoryItems ->
                val schedules: MutableList<Schedule> = mutableListOf()
                val dateParts = reservationHistoryItems.dateProgram
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Formatting today and parsing it back removes the time of day, so currentDate is
                // midnight and the comparison below works by whole days.
                val currentDate = format.parse(format.format(Calendar.getInstance().time))
                val date = format.parse(dateParts)
                // A past day skips both branches and leaves schedules empty, so the check further
                // down drops it.
                if (date.time >= currentDate.time) {
                    if (TimeFormatter.isToday(reservationHistoryItems.dateProgram)) {
                        // For today, keep only the sessions that have not ended yet
                        val schedulesSorted = reservationHistoryItems.schedules.sortedWith(
                            ScheduleStartTimeComparator()
                        )
                        // Sorting means today's kept sessions come out in start-time order; other
                        // days keep the order the API returned.
                        schedulesSorted.forEach { schedule ->
                            val timeEnd = schedule.timeEnd
                            val formatHours = SimpleDateFormat("HH:mm", Locale.getDefault())
                            val currentTime = formatHours.format(Date())
                            // This compares HH:mm strings as text. That matches time order when
                            // timeEnd is also zero-padded 24-hour time: "09:30" < "10:00". A
                            // session ending in the current minute is kept because of >=.
                            if (timeEnd >= currentTime) {
                                schedules.add(schedule)
                            }
                        }
                    } else {
                        schedules.addAll(reservationHistoryItems.schedules)
                    }
                }
                // A new item is built from only the kept sessions, so the original day entry is
                // not changed.
                if (schedules.isNotEmpty()) {
                    val bookingItems = ReservationHistoryItems(
                        dateProgram = reservationHistoryItems.dateProgram,
                        schedules = schedules
                    )
                    calendarComplete.add(bookingItems)
                }
            }
            response.calendar = calendarComplete
                .sortedWith(ReservationHistoryDateComparator())
            return Resource.Success(response)
        } catch (e: Exception) {
            return Resource.Failure(error = e)
        }
    }

    /**
     * Orders days ascending, earliest first, by reparsing dateProgram on every comparison.
     */
    class ReservationHistoryDateComparator : Comparator<ReservationHistoryItems> {
        override fun compare(o1: ReservationHistoryItems, o2: ReservationHistoryItems): Int {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date1: Date? = format.parse(o1.dateProgram)
            val date2: Date? = format.parse(o2.dateProgram)
            return compareValues(date1?.time, date2?.time)
        }
    }

    class ScheduleStartTimeComparator : Comparator<Schedule> {
        override fun compare(s1: Schedule, s2: Schedule): Int {
            val time1: String = s1.timeStart
            val time2: String = s2.timeStart
            // Start times are compared as strings, so ordering is chronological only for
            // zero-padded HH:mm values; for example, "9:00" would sort after "10:00".
            return compareValues(time1, time2)
        }
    }
}
