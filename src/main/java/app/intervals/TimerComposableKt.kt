/*
 * Draws an interval timer control that either lets the user set a time or shows the running
 * interval. TimeControl makes the choice from its enabled flag: when disabled it shows a
 * TimePicker, and when enabled it passes a label, skip text, color and skip-enabled flag to
 * CircularProgressIndicatorTimer. That composable layers a faint full ring, an animated colored
 * arc and a centered column holding the label, the formatted time and the skip text.
 */
package app.intervals

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.exercise.ui.TimePicker
import app.workout.ui4.TimerType

import time.MutableTimeValue
import picker.TimeFormat
import time.TimeValue

import com.proyecto.zapopanalcubo.R

import java.util.Locale

@Composable
fun CircularProgressIndicatorTimer(progress: Float, time: TimeValue, textTop: String, textBottom: String, colorRes: Int, enabled: Boolean, onClickSkip: () -> Unit) {
    var progressTarget by remember { mutableStateOf(0f) }
    // Each new progress value starts a 500 ms linear tween from the arc's current position, so a
    // jump from 0.4 to 0.6 glides instead of snapping.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        )
    )

    // Keeps progressTarget in sync with the incoming progress
    LaunchedEffect(progress) { progressTarget = progress }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so this always-full thin ring sits behind the colored
        // arc as a track. Its 252 dp size is slightly smaller than the 256 dp arc.
        CircularProgressIndicator(progress = 1f, modifier = Modifier.size(252.dp), color = colorResource(R.color.background_color_progressbar_other), strokeWidth = 1.dp)
        CircularProgressIndicator(progress = animatedProgress.value, modifier = Modifier.size(256.dp), color = colorResource(colorRes), strokeWidth = 5.dp
        )
        Column(
            modifier = Modifier.size(256.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Locale.ROOT keeps the uppercase mapping the same whatever the device language is.
            Text(modifier = Modifier.fillMaxWidth(), text = textTop.uppercase(Locale.ROOT), textAlign = TextAlign.Center, style = MaterialTheme.typography.subtitle2)
            Text(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 10.dp),
                text = TimeFormat.format(time as MutableTimeValue),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The skip text only responds to taps when enabled is true. Its style also
                // changes, to button when tappable and body2 otherwise, so the look shows whether
                // a tap does anything.
                Text(
                    modifier = Modifier
                        .padding(all = 4.dp)
                        .clickable(
                            enabled = enabled,
                            onClick = { onClickSkip() }
                        ),
                    text = textBottom.uppercase(Locale.ROOT),
                    textAlign = TextAlign.Center,
                    style = if (enabled) MaterialTheme.typography.button else MaterialTheme.typography.body2
                )
            }
        }

    }
}

/**
 * The enabled parameter here selects display versus editor. It is not the same enabled that
 * reaches the skip text, which is derived from kind below.
 */
@Composable
fun TimeControl(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    time: TimeValue = MutableTimeValue(),
    timerTime: TimeValue = MutableTimeValue(),
    enabled: Boolean = false,
    skipText: String = "",
    kind: IntervalKind = IntervalKind.DOWNCOUNT,
    type: TimerType,
    onValueChange: (TimeValue) -> Unit,
    onClickSkip: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (enabled) {
            // Label and color follow one rule. For example, a TIMER type with a non-DOWNCOUNT kind
            // gets an empty label and corporate_color, while any DOWNCOUNT gets kind.labelRes and
            // kind.colorRes.
            val label = if (type == TimerType.TIMER && kind != IntervalKind.DOWNCOUNT) "" else stringResource(kind.labelRes)
            // DOWNCOUNT always uses the fixed skip string. Other kinds show the caller's skipText,
            // which defaults to empty.
            val textSkip = if (kind == IntervalKind.DOWNCOUNT) stringResource(R.string.txt_skip_timer) else skipText
            val color = if (type == TimerType.TIMER && kind != IntervalKind.DOWNCOUNT) R.color.corporate_color else kind.colorRes
            // The display gets timerTime, not time. Skip is clickable only for DOWNCOUNT.
            CircularProgressIndicatorTimer(progress, timerTime, label, textSkip, color, kind == IntervalKind.DOWNCOUNT, onClickSkip)
        } else {
            // Only this branch uses onValueChange, and it edits time rather than timerTime.
            TimePicker(value = time, onValueChange = onValueChange)
        }
    }
}
