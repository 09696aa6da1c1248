/*
 * Builds the pieces of the booking place-picking screen in Jetpack Compose: a centered header and
 * a horizontally scrollable grid drawn from a BookingPlaceMap. The header shows an icon, a bold
 * title and a hint line above a full-width separator. The grid walks the map row by row and column
 * by column. For each cell it checks the positions list first, then the items list, and otherwise
 * draws an empty marker. The tapped place id is held in local state so that cell can show as
 * YOUR_PLACE, and the same id goes to the caller's onClickPlaces.
 */
package app.places

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import app.support.PlaceSelectorAdapter
import ui.components.CardSurface as SeparatorLine
import androidx.compose.material.MaterialTheme

/**
 * Takes no parameters, since its icon and both texts come from resources. The header column has 16
 * dp of padding, and the separator sits outside that padding so it spans the full width.
 */
@Composable
fun PlaceMapContent() {
    Column {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_click_union),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(id = R.string.txt_select_room_place),
                    style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The 32 dp horizontal inset adds to the parent's 16 dp, so the centered hint wraps 48
            // dp in from each edge.
            Text(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = stringResource(id = R.string.txt_select_room_place_msg),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
        SeparatorLine(modifier = Modifier.fillMaxWidth())
    }

}

/**
 * The caller's modifier is applied before the full-size fill, the gray background and the
 * horizontal scroll. Cells are drawn from the map's size, while their content comes from the
 * positions and items lists.
 */
@Composable
fun PlaceMapGrid(
    modifier: Modifier = Modifier,
    onClickPlaces: (idPositionMachine: String?) -> Unit,
    showOwnPlace: Boolean = true,
    bookingPlacesMap: BookingPlaceMap
) {

    // Starts as null and is kept only while this composable stays in the composition. No cell is
    // shown as YOUR_PLACE until the user taps one.
    var selectedPlaceId by remember { mutableStateOf<String?>(null) }
    val scrollState = rememberScrollState()
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.background_item_light_gray))
            .horizontalScroll(scrollState)
    ) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            // Rows map to positionY and columns to positionX. With 2 rows and 3 columns there are
            // 6 cells, and a place at positionX 2, positionY 0 ends the first row.
            for (row in 0 until bookingPlacesMap.map.numberRows) {
                Row {
                    for (column in 0 until bookingPlacesMap.map.numberColumns) {

                        // Each cell scans the whole positions list, and the first entry at this
                        // column and row wins. Any later duplicate at the same spot is never
                        // drawn.
                        val place = bookingPlacesMap.positions.firstOrNull {
                            it.positionX == column && it.positionY == row
                        }

                        if (place != null) {

                            // A null selection never matches, so before any tap every place takes
                            // its state from place.state. Setting showOwnPlace to false also turns
                            // the override off.
                            val reservationState =
                                if (selectedPlaceId != null && selectedPlaceId == place.id && showOwnPlace) {
                                    PlaceReservationState.YOUR_PLACE
                                } else {
                                    PlaceReservationState.getType(place.state)
                                }

                            // Falls back to OTHER when no category matches
                            val categoryAdapterType =
                                PlaceSelectorAdapter.entries.find { it.idCategory == place.idCategoryMachine }
                                    ?: PlaceSelectorAdapter.OTHER

                            // Clicks follow place.isEnabled. The tap lambda updates the local
                            // selection before it notifies the caller, and that recompose redraws
                            // the highlight.
                            placeMarker(
                                state = reservationState,
                                text = place.name,
                                selected = showOwnPlace,
                                clickable = place.isEnabled,
                                iconRes = categoryAdapterType.icon,
                            ) {
                                selectedPlaceId = place.id
                                onClickPlaces(place.id)
                            }
                            // Skips the items lookup, so when a place and an item share a cell,
                            // only the place is drawn.
                            continue
                        }

                        val user = bookingPlacesMap.items.firstOrNull {
                            it.positionX == column && it.positionY == row
                        }

                        // Item cells get monitorMarker with no click handling. Cells found in
                        // neither list fall through to an unselected placeMarker whose click does
                        // nothing.
                        if (user != null) {
                            monitorMarker()
                            continue
                        }

                        // Empty cell
                        placeMarker(selected = false) { }
                    }
                }
            }
        }
    }
}
