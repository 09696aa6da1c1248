/*
 * Shows a parameter name and its value side by side on one line inside a rounded grey box, with
 * the label in body1 and the value in subtitle2. Unlike LabelBlock, the padding is applied on the
 * Row itself.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
 * Nombre del parámetro y el valor a su lado, en una caja gris.
 */
@Composable
fun LabelValueRow(
    modifier: Modifier = Modifier,
    labelItem: String,
    value: String,
) {
    // The order matters: clip, then background, then padding. The grey fills the rounded box, and
    // the 16.dp by 10.dp padding lies inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color = colorResource(id = R.color.gray_edit_parameters_normal))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = labelItem,
            style = MaterialTheme.typography.body1,
        )
        // The 8.dp start padding is the only gap between the label and the value. With Start
        // arrangement, both items are packed from the left edge.
        Text(
            text = value,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.subtitle2
        )
    }
}
