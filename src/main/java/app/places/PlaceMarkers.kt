/*
 * Draws map markers for places: a circle holding an icon, with a label underneath, plus a fixed
 * monitor marker. placeMarker builds the tappable outer box and the column, then hands the
 * circle's look to placeFrame by passing the state's id and the clickable flag. placeFrame picks a
 * fill or a border from those two values and wraps the icon content. Sizes and colors come from
 * app resources, so changing size_circle_map_position or height_map_place_position reshapes every
 * marker. monitorMarker reuses the same sizes but has no tap handler and no label.
 */
package app.places

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState

/**
 * Taps reach onClickMapPlace only when selected and clickable are both true and state is not
 * OCCUPIED_PLACE. For example, a FREE_PLACE marker with selected false still draws normally but
 * ignores taps. With a null state the column stays empty, so only the padded, tappable box is laid
 * out.
 */
@Composable
fun placeMarker(
    state: PlaceReservationState? = null,
    text: String? = null,
    selected: Boolean = true,
    clickable: Boolean = true,
    iconRes: Int? = null,
    onClickMapPlace: () -> Unit
) {
    // The clip comes before clickable in the chain, so the touch area and ripple are bounded by
    // the 10dp rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                // Occupied places can never be picked
                enabled = selected &&
                        clickable &&
                        state != PlaceReservationState.OCCUPIED_PLACE,
                onClick = { onClickMapPlace() }
            )
    ) {
        val mapPlaceSizeButton = dimensionResource(R.dimen.size_circle_map_position)
        val heightMapPlace = dimensionResource(R.dimen.height_map_place_position)
        // The width is fixed to the circle size and the height to the taller place height, which
        // leaves room under the circle for the spacer and the label.
        Column(
            modifier = Modifier
                .padding(8.dp, 8.dp)
                .size(
                    width = mapPlaceSizeButton,
                    height = heightMapPlace
                )
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When state is null nothing inside the column is drawn, including the label, even if
            // text is given.
            state?.let {
                placeFrame(
                    Modifier
                        .size(mapPlaceSizeButton)
                        .clip(CircleShape),
                    stateId = state.id,
                    clickable = clickable
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The icon falls back to ic_other_material when iconRes is null. A free
                        // place gets the corporate tint and every other state gets white.
                        Icon(
                            painter = painterResource(iconRes ?: R.drawable.ic_other_material),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(dimensionResource(R.dimen.size_icon_map_position)),
                            tint = if (state == PlaceReservationState.FREE_PLACE) {
                                colorResource(R.color.corporate_color)
                            } else {
                                colorResource(R.color.white)
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // A null text shows as an empty string. The label of an occupied place is greyed
                // with place_color_disable, matching the disabled fill of its circle.
                Text(
                    text = text ?: "",
                    textAlign = TextAlign.Center,
                    style = if (state == PlaceReservationState.OCCUPIED_PLACE) {
                        MaterialTheme.typography.body2.copy(
                            color = colorResource(R.color.place_color_disable)
                        )
                    } else {
                        MaterialTheme.typography.body2
                    }
                )
            }
        }
    }
}

/**
 * Chooses the circle's look by comparing stateId with the enum ids. When clickable is true,
 * OCCUPIED_PLACE is filled with the disabled color, YOUR_PLACE is filled with the corporate color,
 * and any other id gets a 1dp corporate ring instead of a fill. When clickable is false, every
 * state is filled with the disabled color. The caller's modifier comes first in the chain, so its
 * size and clip shape the background.
 */
@Composable
fun placeFrame(
    modifier: Modifier = Modifier,
    stateId: Int,
    clickable: Boolean,
    content: @Composable () -> Unit
) {
    if (clickable) {
        if (stateId == PlaceReservationState.OCCUPIED_PLACE.id) {
            Box(
                modifier = modifier
                    .background(
                        colorResource(R.color.place_color_disable)
                    )
            ) {
                content()
            }
        } else if (stateId == PlaceReservationState.YOUR_PLACE.id) {
            Box(
                modifier = modifier
                    .background(
                        colorResource(R.color.corporate_color)
                    )
            ) {
                content()
            }
        } else {
            // The border is given CircleShape itself, so the ring stays round even if the passed
            // modifier had no clip.
            Box(
                modifier = modifier
                    .border(
                        1.dp,
                        colorResource(R.color.corporate_color),
                        CircleShape
                    )
            ) {
                content()
            }
        }
    } else {
        Box(
            modifier = modifier
                .background(
                    colorResource(R.color.place_color_disable)
                )
        ) {
            content()
        }
    }
}

/**
 * Uses the same padding and the same outer width and height as placeMarker's column, so monitors
 * line up with places on the map.
 */
@Composable
fun monitorMarker() {
    Box(
        modifier = Modifier
            .padding(
                all = 8.dp
            )
            .size(
                width = dimensionResource(R.dimen.size_circle_map_position),
                height = dimensionResource(R.dimen.height_map_place_position)
            )
            .clip(RoundedCornerShape(10.dp))
    ) {
        // The background is given CircleShape directly, so the grey disc is round without
        // depending on the clip that follows it.
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.size_circle_map_position))
                .align(Alignment.Center)
                .background(colorResource(R.color.place_color_disable), CircleShape)
                .clip(CircleShape)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_monitor),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(dimensionResource(R.dimen.size_icon_map_position)),
                tint = colorResource(R.color.white)
            )
        }
    }
}
