package booking.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * Composable content that renders [placeMap] through [holder] without the bottom sheet.
 */
internal fun PlaceMapPreviewLambda(
    holder: BookingScheduleViewHolder,
    placeMap: BookingPlaceMap
): @Composable () -> Unit = {
    holder.renderPlaceMap(placeMap = placeMap, addStateInCell = false, onCellClicked = IgnoreStringLambda)
}
