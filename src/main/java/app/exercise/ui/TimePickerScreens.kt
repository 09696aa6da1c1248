/*
 * Builds a duration picker: three labeled columns for hours, minutes and seconds sit above a wheel
 * picker, with a row of preset buttons beneath. TimePicker keeps the current choice in remembered
 * state. Both the wheel and the presets write to that state and then report the new value through
 * onValueChange. Because the wheel reads its value from the same state, tapping a preset also
 * moves the wheel. DurationPresets lays out one PresetButton per fixed TimerDuration, and each
 * button hands its duration's time value back through onSelect.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import picker.FullHours
import time.TimeValue
import picker.TimeWheelPicker
import com.proyecto.zapopanalcubo.R

/**
 * Spreads three fixed presets across the full width, and SpaceBetween pins the first and last
 * buttons to the edges.
 */
@Composable
fun DurationPresets(modifier: Modifier = Modifier, onSelect: (TimeValue) -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        PresetButton(timer = TimerDuration.THIRTY_SECONDS, onSelect = onSelect)
        PresetButton(timer = TimerDuration.ONE_MINUTE, onSelect = onSelect)
        PresetButton(timer = TimerDuration.TWO_MINUTES, onSelect = onSelect)
    }
}

/**
 * Renders a fixed 80 by 40 dp tappable box whose text is the duration's string resource formatted
 * with its label as the argument.
 */
@Composable
fun PresetButton(
    modifier: Modifier = Modifier,
    timer: TimerDuration,
    onSelect: (TimeValue) -> Unit
) {
    val shape: Shape = RoundedCornerShape(10.dp)

    Row(modifier = modifier
        .width(80.dp)
        .height(40.dp)
        .background(colorResource(R.color.white))
        .border(
            width = 1.dp,
            color = colorResource(R.color.lightGrayButton),
            shape = shape
        )
        .clip(shape)
        .clickable { onSelect(timer.timer) }) {
        Text(
            text = stringResource(timer.labelRes, timer.label),
            modifier = Modifier.fillMaxWidth().padding(12.dp, 4.dp),
            color = colorResource(R.color.corporate_color),
            textAlign = TextAlign.Center,
            style = presetButtonTextStyle()
        )
    }
}

/**
 * Shows an hours, minutes and seconds wheel plus presets and reports each change; with no value
 * given it starts at FullHours(0, 0, 0).
 */
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    value: TimeValue = FullHours(0, 0, 0),
    onValueChange: (TimeValue) -> Unit
) {
    // Only the initial value comes from the caller; later values come from the wheel and the presets
    val selected = remember { mutableStateOf(value) }

    Column(modifier = modifier.padding(52.dp)) {
        Column {
            // Each of the three headings takes an equal one-third share of the row's width.
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f).padding(end = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = "h", style = timeUnitTextStyle())
                }
                Column(
                    modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = "min", style = timeUnitTextStyle())
                }
                Column(
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = "s", style = timeUnitTextStyle())
                }
            }
            TimeWheelPicker(
                value = selected.value,
                isCompact = false,
                hoursSeparator = { Text(text = ":") },
                minutesSeparator = { Text(text = ":") },
                onValueChange = {
                    selected.value = it
                    onValueChange(selected.value)
                },
                textColor = colorResource(R.color.lightGrayButton),
                textStyle = timeUnitTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(80.dp))
        // Presets follow the same update-then-notify order as the wheel: tapping the
        // TimerDuration.ONE_MINUTE button sets selected to that duration's time value and then
        // passes the same value to onValueChange.
        DurationPresets(onSelect = {
            selected.value = it
            onValueChange(selected.value)
        })
    }
}
