/*
 * Renders the place map in the schedule holder without cell state, ignoring every cell callback
 * string.
 */
package booking.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

@Composable
internal fun BookingScheduleViewHolder.PlaceMapContentWithErrorText(
    placeMap: BookingPlaceMap,
) {
    renderPlaceMap(placeMap, false, ErrorTextIgnoreLambda)
}
