/*
 * Renders the given place map in the place-map holder, leaving every other renderPlaceMap
 * parameter at its default.
 */
package booking.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

@Composable
internal fun PlaceMapViewHolder.BookingScreenContent(
    placeMap: BookingPlaceMap,
) {
    renderPlaceMap(placeMap)
}
