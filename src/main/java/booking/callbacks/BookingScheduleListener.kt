package booking.callbacks

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * Callbacks from booking schedule views to their host; position is the adapter position of the
 * schedule.
 */
interface BookingScheduleListener {
    fun onScheduleClicked(schedule: Schedule, position: Int)
    fun onDayChanged(month: Int, year: Int, isNextMonth: Boolean)
    fun onWaitingListAction(schedule: Schedule,action: WaitingListAction)
    fun onScheduleDetails(schedule: Schedule)
    /**
     * A null errorCode is passed when no error code is given.
     */
    fun onBookingResult(schedule:Schedule,position: Int, errorCode: Int?)
    fun onWaitingListResult(schedule: Schedule,position: Int,message: String)
    fun showStatus(text: String?, isLoading: Boolean)
    fun showMessage(message: String)
    fun setRefreshing(isRefreshing: Boolean)
    fun onCancel()
    fun onScheduleSelected(schedule: Schedule)
    /** The header's only-favourites switch: shows only the favourite classes, or all again. */
    fun setFavoriteFilter(onlyFavorites: Boolean)
    /** The header's search text, typed and left for a second: shows only the classes it names. */
    fun onSearch(text: String)
    /**
     * Hands over the row's ProgressBar so the host can drive it for that schedule.
     */
    fun onProgressUpdate(schedule: Schedule,position:Int,progressBar: ProgressBar)
}
