package booking.ui

import androidx.compose.runtime.Composable
import app.places.PlaceMapGrid
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * The room's place map of a class. With [addStateInCell] a tapped place is drawn as the member's
 * own; [onCellClicked] gets the id of the tapped place (places without an id are not reported).
 */
@Composable
internal fun BookingScheduleViewHolder.renderPlaceMap(
    placeMap: BookingPlaceMap,
    addStateInCell: Boolean,
    onCellClicked: (String) -> Unit,
) {
    PlaceMapGrid(
        onClickPlaces = { id -> if (id != null) onCellClicked(id) },
        showOwnPlace = addStateInCell,
        bookingPlacesMap = placeMap,
    )
}
