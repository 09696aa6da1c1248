/*
 * Draws a clickable card from a ConfigItemCard: an optional cropped photo on top, then a text
 * block with a title, an optional subtitle, an optional count beside them, a row of two captions
 * and an optional progress bar. The card's layout changes with which fields are null or switched
 * on. When a subtitle is present, the title uses a smaller style. The length of the count string
 * picks the count's style. Clicks anywhere on the card go to onClickCard through CardContainer.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.CardContainer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R

/**
 * The caller's modifier is applied only to the outer CardContainer, and every inner layout starts
 * from a fresh Modifier, so the caller's sizing reaches the card but not the photo or the text
 * rows inside it.
 */
@Composable
fun ConfigItemCard(
    configItemCard: ConfigItemCard,
    modifier: Modifier = Modifier,
    onClickCard: () -> Unit
) {
    CardContainer(
        modifier = modifier,
        onClick = onClickCard
    ) {
        Column(modifier = Modifier.background(colorResource(R.color.gray)).fillMaxWidth()){

            // The photo area is a fixed 140 dp tall and spans the full width. When isEnablePhoto
            // is false the area is left out, not kept as a blank space.
            if (configItemCard.isEnablePhoto) {
                Box(modifier = Modifier.height(140.dp).fillMaxSize()) {
                    AsyncImage(
                        modifier = Modifier.fillMaxSize(),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(configItemCard.photo)
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // Caps the text block at 140 dp, the same height as the photo area above it.
            Column(modifier = Modifier.fillMaxWidth().heightIn(min = 0.dp, max = 140.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights split the row's width between the text column (3) and the count
                    // box (1.7), which is about 64% and 36% when a count is shown. With no
                    // infoCount, the text column takes the whole row.
                    Column(modifier = Modifier.fillMaxWidth().weight(3F)) {
                        // The title is cut to two lines with an ellipsis. It uses subtitle1 when a
                        // subtitle follows and the larger h6 when there is none.
                        Text(
                            modifier = Modifier.padding(end = 8.dp),
                            text = configItemCard.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = if (configItemCard.subtitle != null) MaterialTheme.typography.subtitle1 else MaterialTheme.typography.h6
                        )
                        configItemCard.subtitle?.let {
                            Text(modifier = Modifier.padding(top = 6.dp, end = 8.dp), text = it, style = MaterialTheme.typography.body2)
                        }
                    }
                    configItemCard.infoCount?.let {
                        Box(modifier = Modifier.fillMaxWidth().weight(1.7F).padding(end = 5.dp)) {
                            // For example, "7" or "42" gets h5, while "100" gets h6.
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = it,
                                // Short counts use a different text style than longer ones
                                style = if (it.length <= 2) MaterialTheme.typography.h5 else MaterialTheme.typography.h6
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 21.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Null infoAction or infoPercentage are shown as empty strings, so both Text
                    // slots stay in place and SpaceBetween keeps the other label pinned to its
                    // edge.
                    Text(text = configItemCard.infoAction ?: "", style = MaterialTheme.typography.caption)
                    Text(text = configItemCard.infoPercentage ?: "", style = MaterialTheme.typography.caption)
                }
                // The percent value goes straight to the indicator, which reads progress as a
                // fraction from 0 to 1, so 0.25 draws a quarter-filled bar. Because the bar is the
                // block's last child, it sits at the card's bottom edge.
                if (configItemCard.isEnablePercentage) {
                    LinearProgressIndicator(
                        progress = configItemCard.percent,
                        modifier = Modifier.fillMaxWidth().background(colorResource(R.color.gray)).height(4.dp),
                        color = colorResource(R.color.corporate_color)
                    )
                }
            }
        }
    }
}
