/*
 * Draws an outlined button whose border, fill and text style all come from a SelectionState, with
 * an optional small progress spinner before the label. Clickability and look follow the state,
 * while the separate enabled flag only toggles the spinner and the label's end padding.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.proyecto.zapopanalcubo.R

@Composable
fun StatefulButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    textButton:String,
    state: SelectionState,
    onClickButton: () -> Unit
) {
    // DISABLE is the only state that blocks clicks; the enabled parameter plays no part in this.
    val clickable = state != SelectionState.DISABLE

    // Every state maps to the same 8dp rounded corners, so the shape never varies with state.
    val shape = when (state) {
        SelectionState.SELECTED -> RoundedCornerShape(8.dp)
        SelectionState.UNSELECTED -> RoundedCornerShape(8.dp)
        SelectionState.DISABLE -> RoundedCornerShape(8.dp)
    }

    // The border stays 1dp wide and only its color marks the state: corporate color when selected,
    // gray tint when unselected, light gray when disabled.
    val border = when (state) {
        SelectionState.SELECTED -> BorderStroke(1.dp, color = colorResource(R.color.corporate_color))
        SelectionState.UNSELECTED -> BorderStroke(1.dp, color = colorResource(R.color.gray_tint_icon))
        SelectionState.DISABLE -> BorderStroke(1.dp, color = colorResource(R.color.lightGrayButton))
    }

    // Selected uses the corporate color at alpha 0.3, a tinted wash over the white or gray fills
    // of the other two states.
    val color = when (state) {
        SelectionState.SELECTED -> colorResource(R.color.corporate_color).copy(alpha = 0.3f)
        SelectionState.UNSELECTED -> colorResource(R.color.white)
        SelectionState.DISABLE -> colorResource(R.color.gray)
    }
    // Disabled starts from body1 and then overrides the color to light gray and the weight to
    // Normal, so its text matches the light gray disabled border.
    val stylesTextButton = when (state) {
        SelectionState.SELECTED -> MaterialTheme.typography.body1
        SelectionState.UNSELECTED -> MaterialTheme.typography.body2
        SelectionState.DISABLE -> MaterialTheme.typography.body1
            .copy(color = colorResource(R.color.lightGrayButton))
            .copy(fontWeight = FontWeight.Normal)
    }

    // The button's enabled argument receives clickable, derived from state, and its background
    // comes from the state-chosen color.
    OutlinedButton(
        onClick = onClickButton,
        modifier = modifier,
        enabled = clickable,
        border = border,
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = color)
    ) {
        // With the spinner shown, 18dp of end padding on the text mirrors the 18dp spinner on the
        // left. The centered label therefore sits in the middle of the whole button rather than
        // the space right of the spinner.
        val paddingEnd = when (enabled) {
            true -> 18.dp
            else -> 0.dp
        }
        val modifierText = Modifier
            .fillMaxWidth()
            .padding(0.dp, 0.dp, end = paddingEnd, 0.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner is 18dp with a 2dp stroke and appears only when enabled is true;
            // otherwise the Row holds just the label.
            when (enabled) {
                true -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colorResource(R.color.corporate_color),
                        strokeWidth = Dp(2f)
                    )
                }

                else -> {}
            }
            Text(
                modifier = modifierText,
                text = textButton,
                textAlign = TextAlign.Center,
                style = stylesTextButton
            )
        }
    }
}
