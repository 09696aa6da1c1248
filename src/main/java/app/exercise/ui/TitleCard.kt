/*
 * Shows a title in a padded column and, when changed is true, lays a red heart icon over the Box's
 * bottom-end corner.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@Composable
fun showTitleCard(
    title: String,
    changed: Boolean = false
) {
    Box {
        Column(modifier = Modifier.fillMaxSize()) {
            // Titles longer than three lines are cut with an ellipsis. The column fills the Box,
            // so the heart is drawn over the text area and not beside it.
            Text (
                text = title,
                modifier = Modifier.padding(16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.subtitle1
            )
        }
        if (changed) {
            // The icon sits 8dp in from the bottom and end edges. Its contentDescription is an
            // empty string, not null.
            Icon (
                painter = painterResource(id = R.drawable.ic_heart),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .align(Alignment.BottomEnd),
                tint = colorResource(id = R.color.status_red)
            )
        }
    }
}
