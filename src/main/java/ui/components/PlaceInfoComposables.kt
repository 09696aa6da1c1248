/*
 * Renders a place's optional title and subtitle and, when a non-blank description exists, a
 * tappable header that expands or collapses that text. One remembered expanded flag drives both
 * the AnimatedVisibility around the description and a 400 ms linear rotation of the drop-down
 * arrow, so the arrow's turn and the reveal stay in step. Nothing outside the composable reads or
 * sets this flag.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@Composable
fun DescriptionSection(
    config: TitleSubtitleAndDescriptionConfig,
    modifier: Modifier = Modifier,
) {
    // Held with remember rather than rememberSaveable, so it is not kept across configuration
    // changes and starts collapsed each time this enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Targets 180 degrees when expanded and 0 when collapsed; a tap mid-animation reverses from
    // the current angle instead of jumping to the end value.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(
            400,
            easing = LinearEasing
        )
    )
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // A null title or subtitle just omits that Text, while the column's 16 dp vertical padding
        // stays either way.
        config.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.h6
            )
        }
        // The subtitle takes 80% of the width, so long text wraps before reaching the right edge.
        config.subtitle?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth(.8f),
                style = MaterialTheme.typography.body2
            )
        }
        // Null, empty or whitespace-only descriptions skip this whole block, including the header,
        // arrow and divider.
        config.description?.takeIf { it.isNotBlank() }?.let { description ->
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                // Header row toggles the collapsible description text
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .clickable { expanded = !expanded }
                ) {
                    // The header label comes from a string resource, not from config.
                    Text(
                        stringResource(R.string.txt_description),
                        Modifier.padding(start = 4.dp),
                        style = MaterialTheme.typography.caption
                    )
                    // The arrow has a null content description, so only the label identifies the
                    // header to accessibility services.
                    Icon(
                        painter = painterResource(R.drawable.ic_drop_down_arrow),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation).padding(end = 4.dp),
                    )
                }
                // Only the description text animates in and out; the header row above stays
                // visible in both states.
                AnimatedVisibility(visible = expanded) {
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = MaterialTheme.typography.body1
                    )
                }
                // The divider closes the description block whether it is expanded or collapsed.
                Divider(Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp))
            }
        }
    }
}
