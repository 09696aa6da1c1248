/*
 * Orders session groups by the dateCompleted of each group's first session, with the arguments
 * swapped to reverse the CalendarDirections.compareDates order; first() throws on an empty list,
 * so every group needs at least one session.
 */
package app.workout.adapter

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.Comparator

class SessionGroupDateComparator : Comparator<Pair<Long, ArrayList<HistoricalSession>>> {
    override fun compare(
        group: Pair<Long, ArrayList<HistoricalSession>>,
        otherGroup: Pair<Long, ArrayList<HistoricalSession>>
    ): Int {
        return CalendarDirections.compareDates(
            firstDate = otherGroup.second.first().dateCompleted,
            secondDate = group.second.first().dateCompleted
        )
    }
}
