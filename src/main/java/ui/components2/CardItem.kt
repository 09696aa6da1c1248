/*
 * Draws a selectable pill: a 7 dp rounded border around a clickable row holding an optional icon
 * and a title. The selected flag drives every colour. When selected, the corporate colour fills
 * and outlines the pill, with a white icon and text. Otherwise the fill is white, and the border,
 * icon and text use block_band. The enabled flag only switches clicks on or off and leaves the
 * look unchanged.
 */
package ui.components2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.proyecto.zapopanalcubo.R
import androidx.compose.ui.graphics.vector.ImageVector


@Composable
fun CardItem(
    modifier: Modifier = Modifier,
    textValue: ImageVector? = null,
    title: String,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .border(
                BorderStroke(
                    1.dp,
                    if (selected) colorResource(id = R.color.corporate_color)
                    else colorResource(id = R.color.block_band)
                ),
                RoundedCornerShape(7.dp)
            )
    ) {
        // Clip comes before background and clickable, so both the fill and the click ripple stay
        // inside the rounded corners. The border sits on the outer Box, so it is drawn around the
        // clipped row.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(7.dp))
                .background(
                    if (selected) colorResource(id = R.color.corporate_color)
                    else colorResource(id = R.color.white)
                )
                .clickable(enabled) { onClick() },
            horizontalArrangement = Arrangement.End
        ) {
            // With no icon, the row holds only the title, and the title's own 12 dp start padding
            // then sets the left edge.
            if (textValue != null) {
                Icon(
                    textValue,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 12.dp),
                    tint = if (selected) colorResource(id = R.color.white)
                    else colorResource(id = R.color.block_band)
                )
            }
            // The 12 dp sides and 6 dp top and bottom around the title set the pill's size, since
            // the Box and Row add no padding of their own.
            Text(
                text = title,
                modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                color = if (selected) colorResource(id = R.color.white)
                else colorResource(id = R.color.block_band),
                style = MaterialTheme.typography.body1
            )
        }
    }
}
