/*
 * Renders a place map in the schedule holder with cell state turned off and cell clicks sent to a
 * callback that discards them.
 */
package booking.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

@Composable
internal fun BookingScheduleViewHolder.BookingPlaceMapContent(
    placeMap: BookingPlaceMap,
) {
    renderPlaceMap(placeMap, addStateInCell = false, onCellClicked = SearchTextIgnoreLambda)
}
