package booking.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * Composable content that renders [placeMap] through [holder].
 */
internal fun PlaceMapLambda(
    holder: PlaceMapViewHolder,
    placeMap: BookingPlaceMap
): @Composable () -> Unit = {
    holder.renderPlaceMap(placeMap)
}
