/*
 * Draws a card with a title and count on one row and a date on the next, and lets the user expand
 * it to show detail lines when either detail has text. A tap flips a remembered expanded flag, and
 * that flag drives both the arrow's rotation and the visibility of the detail block. When both
 * details are null or blank, the card is not clickable, shows no arrow and never shows the detail
 * block.
 */
package ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    title: String,
    date: String,
    count: String,
    firstDetail: String? = null,
    secondDetail: String? = null,
    icon: Painter
) {

    // Kept with remember, so the flag survives recomposition but starts collapsed when the card
    // first enters composition.
    var expanded by remember { mutableStateOf(false) }

    // Animates over 400 ms between 0 and 180 degrees, so the arrow flips while the card is open. A
    // tap during the animation retargets it from the current angle.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(400, easing = LinearOutSlowInEasing)
    )

    // A detail counts only if it has non-whitespace text. For example, firstDetail " " with
    // secondDetail null gives false.
    val hasDetails = !firstDetail.isNullOrBlank() || !secondDetail.isNullOrBlank()

    Column(
        modifier = modifier
            .clickable(enabled = hasDetails) {
                // With enabled false the clickable ignores taps, so expanded stays false for cards
                // without details.
                expanded = !expanded
            }
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 4.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The title wraps to at most two lines and is then cut with an ellipsis, while the
            // count beside it has no line limit.
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = count,
                style = MaterialTheme.typography.subtitle1
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = date,
                style = MaterialTheme.typography.body2
            )

            if (hasDetails) {
                Icon(
                    modifier = Modifier.rotate(rotation),
                    painter = painterResource(id = R.drawable.ic_drop_down_arrow),
                    contentDescription = null
                )
            }
        }

        if (hasDetails) {
            // The detail block slides in and out with the flag, and inside it the first detail is
            // skipped when blank.
            AnimatedVisibility(visible = expanded) {
                Column {

                    if (!firstDetail.isNullOrBlank()) {
                        // This uses its own modifier, so padding or click handling given to the
                        // card stays on the card.
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(
                                start = 16.dp,
                                top = 4.dp,
                                end = 16.dp,
                                bottom = 4.dp
                            ),
                            text = firstDetail,
                            style = MaterialTheme.typography.body2
                        )
                    }

                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        )
                    ) {
                        Icon(icon, contentDescription = null)
                        // When only firstDetail has text, this row still shows, with the automatic
                        // label standing in for the blank second detail.
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = if (secondDetail.isNullOrBlank()) stringResource(R.string.txt_automatic) else secondDetail,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }

        // Placed after the details, so it stays at the bottom of the card whether the card is open
        // or closed.
        CardSurface(
            modifier = Modifier.fillMaxWidth().padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp
            )
        )
    }
}
