package app.workout.adapter

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.Comparator

/**
 * Orders groups newest first by the first session of each; an empty group list would throw on
 * first().
 */
class SessionGroupDateComparator : Comparator<Pair<Long, ArrayList<HistoricalSession>>> {
    override fun compare(
        p0: Pair<Long, ArrayList<HistoricalSession>>,
        p1: Pair<Long, ArrayList<HistoricalSession>>
    ): Int {
        return CalendarDirections.compareDates(
            firstDate = p1.second.first().dateCompleted,
            secondDate = p0.second.first().dateCompleted
        )
    }
}
