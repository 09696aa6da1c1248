/*
 * Lays out one list row with a title above a subtitle on the left and a tinted icon on the right.
 * A divider, inset 16 dp from both sides, sits under the row.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.unit.dp

@Composable
fun IconRow(title: String, subtitle: String, icon: Painter, tint: Color) {
    Column {
        // fillMaxWidth combined with SpaceBetween pushes the text block to the start and the icon
        // to the end, with both centered vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 0.dp, top = 12.dp, bottom = 12.dp)
            ) {
                Text(text = title, style = MaterialTheme.typography.subtitle1)
                Text(text = subtitle, style = MaterialTheme.typography.body2)
            }
            // A null content description leaves the icon out of accessibility announcements. Its
            // 16 dp end padding matches the 16 dp start padding of the text.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
                tint = tint
            )
        }

        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
