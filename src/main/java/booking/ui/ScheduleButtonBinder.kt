/*
 * When a seat is chosen in the places list, rewires the schedule's button: its click now reports
 * the schedule and position, and its label, corporate tint and enabled state are taken from the
 * schedule.
 */
package booking.ui

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import booking.callbacks.BookingScheduleListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule

internal class ScheduleButtonBinder(
    private val button: Button,
    private val schedule: Schedule,
    private val listener: BookingScheduleListener,
    private val position: Int,
) : PlacesAdapter.PlaceClickListener {

    override fun onPlaceClick(seatNumber: Int) {
        button.setOnClickListener(
            BookingDetailsClickListener(
                listener,
                schedule,
                position,
                seatNumber,
            ),
        )
        button.text = schedule.bookingStateText
        button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(button.context, R.color.corporate_color),
        )
        // If the schedule is not reservable, the button stays disabled and the new click listener
        // does not fire.
        button.isEnabled = schedule.bookingInfo.isReservable
    }
}
