/*
 * Forwards a view click to the host's schedule callback with the schedule and list position
 * captured at construction; the clicked view itself is not used.
 */
package booking.ui

import android.view.View
import booking.callbacks.BookingScheduleListener
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * Click listener that delegates to the host's schedule callback.
 */
internal class BookingDetailsClickListener(
    private val listener: BookingScheduleListener,
    private val details: Schedule,
    private val position: Int,
    private val seatNumber: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onScheduleClicked(details, position)
    }
}
