/*
 * Callbacks a waiting-list row sends to its host: item clicks, month changes, join or cancel
 * requests, details, progress-bar updates and removal of a schedule.
 */
package booking.callbacks

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

interface WaitingListListener {
    fun onItemClick(schedule: Schedule, position: Int)
    fun onDayChanged(month: Int, year: Int, isNextMonth: Boolean)
    fun onWaitingListAction(schedule: Schedule, action: WaitingListAction)
    fun onScheduleDetails(schedule: Schedule)
    fun onProgressUpdate(schedule: Schedule,position:Int,progressBar: ProgressBar)
    fun onScheduleRemoved(schedule: Schedule)
}
