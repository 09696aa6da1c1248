/*
 * Renders a place map in the schedule holder, passing the caller's cell-state flag and place
 * callback through unchanged.
 */
package booking.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

@Composable
internal fun BookingScheduleViewHolder.PlaceMapWithCallbackContent(
    placeMap: BookingPlaceMap,
    addStateInCell: Boolean,
    onPlaceSelected: (String) -> Unit,
) {
    renderPlaceMap(placeMap, addStateInCell, onPlaceSelected)
}
