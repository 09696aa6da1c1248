/*
 * Renders a place map with state shown in cells. Selecting a cell points the given button's click
 * at that place, for the given schedule and position, and restyles the button.
 */
package booking.ui

import android.widget.Button
import androidx.compose.runtime.Composable
import booking.callbacks.BookingScheduleListener
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

@Composable
internal fun BookingScheduleViewHolder.PlaceMapWithButtonContent(
    placeMap: BookingPlaceMap,
    button: Button,
    schedule: Schedule,
    listener: BookingScheduleListener,
    position: Int,
) {
    renderPlaceMap(
        placeMap,
        addStateInCell = true,
        onCellClicked = SchedulePlaceClickLambda(button, schedule, listener, position),
    )
}
