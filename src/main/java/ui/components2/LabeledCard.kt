/*
 * Draws a filled, borderless rounded label with an optional icon before a title. Selected switches
 * the fill from gray to the corporate colour, and the icon and text from block_band to white.
 * Enabled only turns clicks on or off.
 */
package ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
fun LabeledCard(
    modifier: Modifier = Modifier,
    textValue: ImageVector? = null,
    id: String,
    title: String,
    enabled: Boolean,
    selected: Boolean,
    onClickLabel: () -> Unit,
) {
    // Clip comes first, so both the click feedback and the fill are cut to the 7 dp rounded
    // corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(7.dp))
            .clickable(enabled) { onClickLabel() }
            .background(
                if (selected) colorResource(id = R.color.corporate_color)
                else colorResource(id = R.color.gray)
            )
    ) {
        if (textValue != null) {
            Icon(
                textValue,
                contentDescription = "",
                modifier = Modifier.padding(start = 12.dp),
                tint = if (selected) colorResource(id = R.color.white)
                else colorResource(id = R.color.block_band)
            )
        }
        // The 12 dp sides and 6 dp top and bottom around the title give the label its size.
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            color = if (selected) colorResource(id = R.color.white)
            else colorResource(id = R.color.block_band),
            style = MaterialTheme.typography.body1
        )
    }
}
