/*
 * Shows one interval block in one of two modes: while a timer runs, a circular progress view of
 * the current phase, and otherwise a card summarizing execute time, rest time and repetitions,
 * with an edit action. The card's edit action opens a dialog that works in whole seconds. Saving
 * converts those seconds back into hours, minutes and seconds, updates the local state and reports
 * the new values through onSaveData. The three values and the dialog flag live in remembered state
 * shared by the card, the dialog and the save handler.
 */
package app.intervals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.proyecto.zapopanalcubo.R

import app.exercise.ui.ExerciseCard
import app.exercise.ui.LabelValueRow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import app.support.TimeFormatter

import workout.ui.EditIntervalsConfig
import workout.ui.EditSuperSerieDialog

import app.workout.ui4.TimerType

import picker.FullHours
import time.TimeValue

@Composable
fun IntervalEditor(
    modifier: Modifier = Modifier,
    isTimer: Boolean = false,
    countDown: TimeValue = FullHours(),
    progress: Float = 1F,
    skipLabel: String = "",
    settings: TimeControlData = TimeControlData(),
    kind: IntervalKind = IntervalKind.DOWNCOUNT,
    type: TimerType,
    onClickSkip: () -> Unit,
    onSaveData: (TimeControlData) -> Unit
){
    // remember has no key, so a later settings argument with different values does not reset these
    // states. They keep what was seeded first or saved last.
    var executeTime = remember { mutableStateOf(settings.executeTime)}
    var restTime = remember { mutableStateOf(settings.restTime)}
    var repetitions = remember { mutableStateOf(settings.repetitions) }
    // Each open or close assigns a fresh EditIntervalsConfig, and only its showDialog flag is read
    // below.
    var showSerieDialog = remember { mutableStateOf(EditIntervalsConfig(false)) }

    // The dialog below sits outside this branch, so it is composed in both modes, but only the
    // card's callbacks open it.
    when(isTimer) {
        true -> {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ){
                // For a TIMER-type block the execute and rest phases get no title and the
                // corporate color, while the countdown phase always shows its own label and color.
                // Example: TIMER with RESTTIME gives an empty title and corporate_color, while any
                // other type with RESTTIME gives txt_resttime and dark_gray_tint_icon.
                val title = if (type == TimerType.TIMER && kind != IntervalKind.DOWNCOUNT) "" else stringResource(kind.labelRes)
                // Only the countdown phase uses the built-in skip text. Execute and rest phases
                // show whatever skipLabel the caller passed, which defaults to empty.
                val skipText = if (kind == IntervalKind.DOWNCOUNT) stringResource(R.string.txt_skip_timer) else skipLabel
                CircularProgressIndicatorTimer(
                    progress,
                    countDown,
                    title,
                    skipText,
                    if (type == TimerType.TIMER && kind != IntervalKind.DOWNCOUNT) R.color.corporate_color else kind.colorRes,
                    kind == IntervalKind.DOWNCOUNT,
                    onClickSkip
                )
            }
        }
        false -> {
            // Both click callbacks given to the card do the same thing: they open the edit dialog.
            ExerciseCard(
                modifier = modifier,
                titleSection = stringResource(R.string.txt_title_intervals_section),
                ImageVector.vectorResource(id = R.drawable.ic_edit),
                true,
                {
                    showSerieDialog.value = EditIntervalsConfig(true)
                },
                {
                    showSerieDialog.value = EditIntervalsConfig(true)
                },
                content = {
                    Column(
                        modifier = Modifier
                            .background(colorResource(id = R.color.gray))
                            .padding(vertical = 8.dp)
                    ) {
                        LabelValueRow(
                            Modifier.padding(top = 4.dp, bottom = 4.dp),
                            stringResource(R.string.txt_execution_time_label),
                            executeTime.value.toString()
                        )
                        LabelValueRow(
                            Modifier.padding(top = 4.dp, bottom = 4.dp),
                            stringResource(R.string.txt_rest_time_label),
                            restTime.value.toString()
                        )
                        LabelValueRow(
                            Modifier.padding(top = 4.dp, bottom = 4.dp),
                            stringResource(R.string.txt_repetitions_label),
                            repetitions.value.toString()
                        )
                    }
                }
            )
        }
    }

    // The dialog takes the times as total seconds, so 1 h 2 min 5 s becomes 3600 + 120 + 5 = 3725,
    // and it takes repetitions as its title. On save, the local states are written first so that
    // onSaveData receives the new values, and the dialog is closed last.
    EditSuperSerieDialog(
        show = showSerieDialog.value.showDialog,
        onDismiss = {showSerieDialog.value = EditIntervalsConfig(false)},
        titleTimer = repetitions.value,
        repetitionTime = executeTime.value.hours * 3600 + executeTime.value.minutes * 60 + executeTime.value.seconds,
        restTime = restTime.value.hours * 3600 + restTime.value.minutes * 60 + restTime.value.seconds,
        onSaveClick = {
            // fields 10, 12 and 13 take the hours, minutes and seconds out of the dialog's seconds
            val execute = FullHours()
            execute.hours = TimeFormatter.fieldFromSeconds(it.executeTime, 10)
            execute.minutes = TimeFormatter.fieldFromSeconds(it.executeTime, 12)
            execute.seconds = TimeFormatter.fieldFromSeconds(it.executeTime, 13)
            executeTime.value = execute
            val rest = FullHours()
            rest.hours = TimeFormatter.fieldFromSeconds(it.restTime, 10)
            rest.minutes = TimeFormatter.fieldFromSeconds(it.restTime, 12)
            rest.seconds = TimeFormatter.fieldFromSeconds(it.restTime, 13)
            restTime.value = rest
            repetitions.value = it.repetitions

            onSaveData.invoke(
                TimeControlData(
                    executeTime = executeTime.value,
                    restTime = restTime.value,
                    repetitions = repetitions.value
                )
            )

            showSerieDialog.value = EditIntervalsConfig(false)
        }
    )
}
