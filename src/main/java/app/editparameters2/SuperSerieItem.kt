/*
 * Draws one super series card in the workout editor. A colored band runs down the left, then comes
 * a header row with the name, a summary line and a trailing icon, and then the caller's content.
 * The caller holds all the state: isSelecting chooses what the card tap and the icon do,
 * isSelected drives the mark, and isDragging only changes the elevation. Nothing is remembered
 * here, so each flag change has to come back from the caller as a recomposition.
 */
package app.editparameters2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.ClickableCard
import app.support.TimeFormatter
import com.proyecto.zapopanalcubo.R

/**
 * A super series of a workout being edited: its name, laps, rest between laps and number of
 * exercises over its exercises (content). Out of selection a tap on the name edits it (onUpdate)
 * and "⋮" opens its actions (onDelete); while selecting, a tap marks it (onSuperSerieEdit) and the
 * mark shows isSelected. While dragging the card is raised.
 */
@Composable
fun SuperSerieItem(
    modifier: Modifier = Modifier,
    isSelecting: Boolean,
    isDragging: Boolean,
    isSelected: Boolean,
    onUpdate: () -> Unit,
    onDelete: () -> Unit,
    onSuperSerieEdit: () -> Unit,
    name: String,
    sets: Int,
    timeInBetween: Int,
    exerciseCount: Int,
    content: @Composable () -> Unit,
) {
    // The tap handler is picked on every recomposition: onSuperSerieEdit while selecting,
    // otherwise onUpdate. The whole card surface takes the tap. animateDpAsState moves the
    // elevation smoothly between 3dp and 16dp whenever isDragging flips.
    ClickableCard(
        modifier = modifier,
        elevation = animateDpAsState(if (isDragging) 16.dp else 3.dp),
        cornerRadius = 5.dp,
        onClick = if (isSelecting) onSuperSerieEdit else onUpdate,
    ) {
        // IntrinsicSize.Min gives the row a definite height taken from its tallest child. Without
        // it, the band's fillMaxHeight would have no bound to stretch to.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            // The 6dp band's height comes from the row, so it spans the header and the content
            // below it.
            Box(modifier = Modifier.width(6.dp).fillMaxHeight().background(colorResource(R.color.superserie_band)))
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) takes all the width the icon leaves, which pushes the icon to the
                    // end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = name, style = MaterialTheme.typography.subtitle1)
                        // For example, sets 3, timeInBetween 90 and exerciseCount 4 give the laps
                        // text for 3, the rest label, TimeFormatter's rendering of 90, and then "
                        // (4)".
                        Text(
                            text = stringResource(R.string.txt_laps_super_series_head, sets) + "  " +
                                stringResource(R.string.txt_rest_between_sets) + " " + TimeFormatter.formatDuration(timeInBetween) +
                                "  ($exerciseCount)",
                            style = MaterialTheme.typography.body2
                        )
                    }
                    // The mark has no click handler of its own, so tapping it falls through to the
                    // card and calls onSuperSerieEdit.
                    if (isSelecting) {
                        Icon(
                            imageVector = if (isSelected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                            contentDescription = null,
                            tint = colorResource(R.color.corporate_color)
                        )
                    } else {
                        // This icon's own clickable handles taps on it, so they call onDelete and
                        // not the card's onUpdate.
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = null,
                            tint = colorResource(R.color.corporate_color),
                            modifier = Modifier.clickable(onClick = onDelete)
                        )
                    }
                }
                // The content is placed inside the column under the header, so it shares the
                // card's width next to the band.
                content()
            }
        }
    }
}
