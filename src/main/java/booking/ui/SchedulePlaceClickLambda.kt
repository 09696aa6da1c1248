/*
 * Implements the (String) -> Unit cell callback as a class so it can carry the button, schedule,
 * listener and position. Each selected place id rebinds the button's click and restyles the button
 * from the schedule.
 */
package booking.ui

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import booking.callbacks.BookingScheduleListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule

internal class SchedulePlaceClickLambda(
    private val button: Button,
    private val schedule: Schedule,
    private val listener: BookingScheduleListener,
    private val position: Int,
) : (String) -> Unit {

    override fun invoke(placeId: String) {
        // Each call replaces the previous click listener, so the button acts on the most recently
        // selected place.
        button.setOnClickListener(
            PlaceClickListener(
                listener,
                schedule,
                position,
                placeId,
            ),
        )
        button.text = schedule.bookingStateText
        button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(button.context, R.color.corporate_color),
        )
        button.isEnabled = schedule.bookingInfo.isReservable
    }
}
