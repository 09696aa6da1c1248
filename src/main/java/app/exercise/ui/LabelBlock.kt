/*
 * Shows a parameter name above its value inside a rounded grey box. The outer Row supplies the
 * full width, the clipping and the background. The inner Column stacks the two Text elements and
 * carries the padding, so that padding sits inside the grey area.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * Dos líneas: nombre del parámetro y valor debajo, con fondo gris como las filas de parámetros.
 */
@Composable
fun LabelBlock(
     modifier: Modifier = Modifier,
     labelItem: String,
     textItem: String,
) {
    // The clip comes before the background so the grey fill follows the 4.dp rounded corners. In
    // the other order the fill would paint square corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color = colorResource(id = R.color.gray_edit_parameters_normal)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The padding sits on the Column and not on the Row, so the caller's modifier still
        // controls the outer spacing on its own.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // copy replaces only the colour, so the label keeps the rest of the caption style and
            // is tinted with block_band.
            Text(
                text = labelItem,
                style = MaterialTheme.typography.caption.copy(color = colorResource(id = R.color.block_band)),
            )
            // The 8.dp top padding is the only gap between the label and the value below it.
            Text(
                text = textItem,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body2
            )
        }
    }
}
