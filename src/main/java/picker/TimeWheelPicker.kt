/*
 * Draws the picker as a row of three Wheel columns, and each column shows the previous, current
 * and next value. The picker keeps no state of its own. The caller must pass the reported
 * TimeValue back in as value, or the wheels will not move.
 */
package picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import time.TimeValue

/**
 * Three wheels, hours (0-23), minutes and seconds (0-59), each turned one step up or down by its
 * arrows and wrapping round at its ends. Every step reports the whole new time.
 */
@Composable
fun TimeWheelPicker(
    value: TimeValue,
    isCompact: Boolean = true,
    hoursSeparator: @Composable () -> Unit = {},
    minutesSeparator: @Composable () -> Unit = {},
    onValueChange: (TimeValue) -> Unit,
    textColor: Color = Color.Black,
    textStyle: TextStyle = TextStyle.Default,
) {
    // isCompact only changes the horizontal gap around each wheel: 4.dp when true, 12.dp when
    // false.
    val padding = if (isCompact) 4.dp else 12.dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each callback builds a FullHours from the changed field and the other two fields as
        // value holds them, so one tap changes exactly one field.
        Wheel(value.hours, 24, padding, textColor, textStyle) {
            onValueChange(FullHours(it, value.minutes, value.seconds))
        }
        hoursSeparator()
        Wheel(value.minutes, 60, padding, textColor, textStyle) {
            onValueChange(FullHours(value.hours, it, value.seconds))
        }
        minutesSeparator()
        Wheel(value.seconds, 60, padding, textColor, textStyle) {
            onValueChange(FullHours(value.hours, value.minutes, it))
        }
    }
}

/**
 * count is the number of values on the wheel, and the modular arithmetic keeps every shown value
 * in 0 to count-1, padded by %02d, so 5 shows as "05".
 */
@Composable
private fun Wheel(
    current: Int,
    count: Int,
    padding: androidx.compose.ui.unit.Dp,
    textColor: Color,
    textStyle: TextStyle,
    onTurn: (Int) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Adding count before subtracting one keeps the remainder non-negative. With current 0 and
        // count 60, this shows (0+59)%60 = 59.
        Text(
            text = "%02d".format((current + count - 1) % count),
            modifier = Modifier.clickable { onTurn((current + count - 1) % count) },
            color = textColor,
            style = textStyle
        )
        // The current value is drawn with textStyle only, without textColor, and it has no click
        // action.
        Text(text = "%02d".format(current), style = textStyle)
        // The next value wraps forward, so hour 23 shows (23+1)%24 = 0.
        Text(
            text = "%02d".format((current + 1) % count),
            modifier = Modifier.clickable { onTurn((current + 1) % count) },
            color = textColor,
            style = textStyle
        )
    }
}
