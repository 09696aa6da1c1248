/*
 * Renders a selectable list row with a circular photo loaded asynchronously, a one-line title and
 * subtitle, a radio button and a divider. The row keeps no selection state of its own. A tap
 * anywhere on the row or on the radio button calls the caller's clickRow. The radio button changes
 * only when the caller passes a new selected value.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R

@Composable
fun PhotoRow(
    photo: String,
    title: String,
    subtitle: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    clickRow: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The height cap of 88 dp includes the 8 dp top padding. clickable comes after padding, so
        // that top gap is outside the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 88.dp)
                .padding(top = 8.dp)
                .clickable {
                    clickRow()
                }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(8.dp)
            ) {
                // Coil loads photo through a request built with the current context. Crop fills
                // the 50 dp square before the circle clip, so a non-square photo is cut, not
                // stretched.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(photo)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(50.dp)
                        .clip(CircleShape)
                        .align(Alignment.Center),
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 8.dp, end = 32.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column whatever width the radio button leaves. The 32
                // dp end padding on the enclosing row keeps the radio button away from the edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // One line with an ellipsis and no soft wrap stops long text from growing the
                    // row past its height cap.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }

                // Tapping the radio button calls the same clickRow as the row. Its selected and
                // unselected colors come from the corporate and gray resources.
                RadioButton(
                    selected = selected,
                    onClick = { clickRow() },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(id = R.color.corporate_color),
                        unselectedColor = colorResource(id = R.color.gray)
                    )
                )
            }
        }

        // The photo box is 66 dp wide (8 + 50 + 8), so the 72 dp start inset begins the divider
        // under the text instead of under the photo.
        Divider(modifier = Modifier.padding(start = 72.dp))
    }
}
