/*
 * Sorts schedules earliest start first; compareValues would also place a null timeStart before any
 * non-null one.
 */
package app.booking.viewmodel

import com.zalnerix.common.entities.api.booking.Schedule
import java.util.Comparator

/** Orders schedules by ascending timeStart. */
class ScheduleStartComparator : Comparator<Schedule> {
    override fun compare(o1: Schedule, o2: Schedule): Int {
        return compareValues(o1.timeStart, o2.timeStart)
    }
}
