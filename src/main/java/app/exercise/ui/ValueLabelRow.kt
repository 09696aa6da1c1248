/*
 * Draws a full-width rounded grey row with a label followed by the value and its unit.
 * IntensityRow and VolumeRow both use it after they format their values.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
 * Fila de ancho completo con la etiqueta y, a su lado, «valor  unidad» sobre fondo gris.
 */
@Composable
fun ValueLabelRow(
     modifier: Modifier = Modifier,
     value: String,
     label: String,
     unit: String = "",
) {
    // Only vertical padding is set here. Horizontal spacing comes from the label's own start and
    // end padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color = colorResource(id = R.color.gray_edit_parameters_normal))
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 16.dp at the start moves the label in from the rounded edge, and the 8.dp at the end
        // separates it from the value.
        Text(
            text = label,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
        )
        // The value and the unit are joined with two spaces. With the default empty unit, a value
        // of "12" renders as "12" followed by two trailing spaces.
        Text(
            text = "$value  $unit",
            style = MaterialTheme.typography.subtitle2
        )
        // The Spacer has a height of 1.dp and no width, so it takes no room along the row.
        Spacer(
            modifier = Modifier
                .height(1.dp)
        )
    }
}
