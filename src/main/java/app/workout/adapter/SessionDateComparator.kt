package app.workout.adapter

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.Comparator

/**
 * Passes the arguments swapped, so sorting with this puts later completion dates first.
 */
class SessionDateComparator : Comparator<HistoricalSession> {
    override fun compare(p0: HistoricalSession, p1: HistoricalSession): Int {
        return CalendarDirections.compareDates(
            firstDate = p1.dateCompleted,
            secondDate = p0.dateCompleted
        )
    }
}
