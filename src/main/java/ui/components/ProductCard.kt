/*
 * Renders a clickable product card as a fixed 320dp column: a cropped 192dp image on top, then a
 * row with the price and an optional subtitle, then a title of up to two lines, then an action
 * label at the bottom right. Tapping anywhere on the card calls onClickProduct, and the action
 * label has no click handler of its own.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import app.ui.components.CardContainer

@Composable
fun showProductCard(
    modifier: Modifier = Modifier,
    title: String,
    price: String,
    subtitle: String? = null,
    actionText: String,
    photo: String,
    onClickProduct: () -> Unit
) {
    // The caller's modifier goes to the container, not to the inner column, so the caller controls
    // width and outer spacing while the height stays fixed below.
    CardContainer(
        modifier = modifier,
        onClick = { onClickProduct() }
    ) {
        // The fixed 320dp height gives every card the same height whatever the title length or
        // subtitle presence.
        Column(modifier = Modifier.height(320.dp)) {
            // Crop fills the full width at 192dp and cuts off whatever overflows instead of
            // leaving empty bands.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(photo).build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp),
                contentScale = ContentScale.Crop
            )

            // SpaceBetween puts the price at the start and the subtitle at the end. When the
            // subtitle is null, only the price is drawn, at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.margin_general_low),
                        start = dimensionResource(R.dimen.margin_general_medium),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = price, style = MaterialTheme.typography.subtitle1)
                subtitle?.let { text ->
                    Text(text = text, style = MaterialTheme.typography.subtitle1)
                }
            }

            // The title is capped at two lines with an ellipsis so a long title cannot push the
            // action label out of the fixed 320dp height.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.margin_general_low),
                        start = dimensionResource(R.dimen.margin_general_medium),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )

            // As the last child, fillMaxSize takes whatever height is left in the 320dp column
            // after the image, price row and title. A one-line title therefore leaves this box
            // taller than a two-line title does.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        vertical = dimensionResource(R.dimen.margin_general_low),
                        horizontal = dimensionResource(R.dimen.margin_general_medium)
                    )
            ) {
                // CenterEnd centers the label vertically in that leftover space and places it at
                // the right edge. Its vertical position therefore shifts with the title's line
                // count.
                Text(
                    text = actionText,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
