/*
 * Renders the place map in the schedule holder with cell state off and cell callbacks that do
 * nothing.
 */
package booking.ui

import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import androidx.compose.runtime.Composable

@Composable
internal fun BookingScheduleViewHolder.PlaceMapContentWithPlaceText(
    placeMap: BookingPlaceMap,
) {
    renderPlaceMap(placeMap, false, PlaceTextIgnoreLambda)
}
