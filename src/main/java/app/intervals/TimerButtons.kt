/*
 * Draws rounded card buttons for the interval timer screen and a row that places two of them side
 * by side. TwoButtonRow passes each side's text, color, enabled flag and click handler to its own
 * TimerButton. Both buttons get weight 1f, so they split the row width equally. A disabled
 * TimerButton ignores taps and shows a fixed resource color in place of its own.
 */
package app.intervals

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.proyecto.zapopanalcubo.R

@Composable
fun TimerButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The caller's modifiers, such as weight and padding, come before the fixed height, so padding
    // sits outside that height and adds to the total.
    val buttonModifier = modifier
        .background(Color.Transparent)
        .height(dimensionResource(R.dimen.button_height_compose))
        .fillMaxWidth()

    // Disabled buttons fall back to the corporate text color as background
    val backgroundColor = if (enabled) color else colorResource(id=R.color.corporate_text_color)

    // With enabled false, clickable drops taps, so a disabled button only changes color and does
    // nothing when pressed.
    Card(
        modifier = buttonModifier.clickable(enabled = enabled, onClick = onClick),
        shape= RoundedCornerShape(5),
        elevation = 3.dp
    ) {
        // The color is painted on a Row that fills the card, so the card's rounded shape and
        // elevation frame it.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize().background(backgroundColor)
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}

@Composable
fun TwoButtonRow(
    modifier: Modifier = Modifier,
    leftText: String,
    leftColor: Color,
    leftEnabled: Boolean = true,
    onClickLeft: () -> Unit,
    rightText: String,
    rightColor: Color,
    rightEnabled: Boolean = true,
    onClickRight: () -> Unit
) {
    // Gray shows through the 16dp outer paddings and the two 8dp inner ones, which together leave
    // a 16dp gap between the buttons.
    Row(
        modifier = modifier.background(colorResource(id = R.color.gray))
    ) {
        TimerButton(
            text = leftText, color = leftColor,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            enabled = leftEnabled,
            onClick = onClickLeft
        )
        TimerButton(
            text = rightText, color = rightColor,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            enabled = rightEnabled,
            onClick = onClickRight
        )
    }
}
