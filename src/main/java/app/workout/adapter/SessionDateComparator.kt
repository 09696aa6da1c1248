/*
 * Orders historical sessions by dateCompleted, reversing the order CalendarDirections.compareDates
 * defines by passing the second session's date as its first argument.
 */
package app.workout.adapter

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.Comparator

class SessionDateComparator : Comparator<HistoricalSession> {
    override fun compare(session: HistoricalSession, otherSession: HistoricalSession): Int {
        return CalendarDirections.compareDates(
            firstDate = otherSession.dateCompleted,
            secondDate = session.dateCompleted
        )
    }
}
