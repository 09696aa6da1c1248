/*
 * Shows a full-screen dialog for editing two durations held as whole seconds and one whole number
 * typed as text, and hands all three to onSaveClick as an EditIntervalsResult.
 * EditSuperSerieDialog owns the editable state and passes it with callbacks to the stateless
 * EditSuperSerieContent. Tapping either duration field sets a flag that shows a showConfirmDialog
 * picker. Confirming a picker turns hours, minutes and seconds back into total seconds and writes
 * them into the state. The save button is enabled only when a value differs from its initial
 * parameter and all three values pass the checks.
 */
package workout.ui

import buttons.SecondaryButton
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.proyecto.zapopanalcubo.R
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.PrimaryButton
import ui.components.styledTextField
import ui.components.ToolbarConfig
import app.dialog.showConfirmDialog
import time.TimeValue
import app.support.TimeFormatter
import java.util.Calendar

/**
 * Dialog for editing super series intervals.
 *
 * @param titleTimer Initial value of the editable text field
 * @param restTime Initial rest time in seconds
 * @param repetitionTime Initial interval time in seconds
 */
@Composable
fun EditSuperSerieDialog(
    show: Boolean = false,
    onDismiss: () -> Unit,
    titleTimer: Int = 0,
    restTime: Int = 0,
    repetitionTime: Int = 0,
    onSaveClick: (EditIntervalsResult) -> Unit,
) {
    // These picker flags are remembered outside the if (show) block, so they are not reset when
    // the dialog is hidden. Only a picker's own dismiss or confirm sets its flag back to false.
    var showRestTimePicker by remember { mutableStateOf(false) }
    var showExecutionTimePicker by remember { mutableStateOf(false) }

    if (show) {
        // The state is remembered inside if (show), so it is dropped when show becomes false and
        // is rebuilt from the parameters the next time the dialog opens. Because remember has no
        // keys, new parameter values are not picked up while the dialog stays open.
        val titleTimerS = remember { mutableStateOf(titleTimer.toString()) }
        val restTimeS = remember { mutableStateOf(restTime) }
        val repetitionTimeS = remember { mutableStateOf(repetitionTime) }
        // usePlatformDefaultWidth = false lets the fillMaxSize content cover the screen, and back
        // press or an outside tap calls onDismiss. In the content, enableButton also guards the
        // toInt() inside onDelete. Typed "abc" gives toIntOrNull() == null, so saving is blocked.
        // With titleTimer 3, typing "03" counts as a change because the text differs from "3", and
        // it parses, so saving is allowed.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            ),
            content = {
                val enableButton = (repetitionTimeS.value != repetitionTime
                        || restTimeS.value != restTime
                        || titleTimerS.value != titleTimer.toString())
                        && repetitionTimeS.value != 0
                        && restTimeS.value != 0
                        && titleTimerS.value.isNotBlank()
                        && titleTimerS.value != "0"
                        && titleTimerS.value.toIntOrNull() != null

                EditSuperSerieContent(
                    onDismiss = onDismiss,
                    hours = repetitionTimeS.value,
                    minutes = restTimeS.value,
                    titleTimer = titleTimerS.value,
                    enabled = enableButton,
                    onValueChange = { titleTimerS.value = it },
                    onDecrease = { showRestTimePicker = true },
                    onIncrease = { showExecutionTimePicker = true },
                    onDelete = {
                        onSaveClick(EditIntervalsResult(repetitionTimeS.value, restTimeS.value, titleTimerS.value.toInt()))
                    }
                )
            },
        )

        // The interval picker is opened by onIncrease. It is seeded by splitting repetitionTimeS
        // into fields with TimeFormatter.fieldFromSeconds. On confirm, a pick of 0 h 1 min 30 s
        // gives 0*3600 + 1*60 + 30 = 90 seconds.
        showConfirmDialog(
            show = showExecutionTimePicker,
            title = stringResource(id = R.string.txt_title_edit_intervals),
            value = TimeValue().apply {
                hours = TimeFormatter.fieldFromSeconds(repetitionTimeS.value, Calendar.HOUR)
                minutes = TimeFormatter.fieldFromSeconds(repetitionTimeS.value, Calendar.MINUTE)
                seconds = TimeFormatter.fieldFromSeconds(repetitionTimeS.value, Calendar.SECOND)
            },
            onDismiss = { showExecutionTimePicker = false },
            onClickConfirm = { hours ->
                // Picked time is stored as a total number of seconds
                repetitionTimeS.value = hours.hours * 3600 + hours.minutes * 60 + hours.seconds
                showExecutionTimePicker = false
            }
        )

        // The rest picker works the same way, but it is opened by onDecrease and reads and writes
        // restTimeS.
        showConfirmDialog(
            show = showRestTimePicker,
            title = stringResource(id = R.string.txt_rest_time_edit_super_serie),
            value = TimeValue().apply {
                hours = TimeFormatter.fieldFromSeconds(restTimeS.value, Calendar.HOUR)
                minutes = TimeFormatter.fieldFromSeconds(restTimeS.value, Calendar.MINUTE)
                seconds = TimeFormatter.fieldFromSeconds(restTimeS.value, Calendar.SECOND)
            },
            onDismiss = { showRestTimePicker = false },
            onClickConfirm = { hours ->
                restTimeS.value = hours.hours * 3600 + hours.minutes * 60 + hours.seconds
                showRestTimePicker = false
            }
        )
    }
}

/**
 * The caller supplies every value, and hours and minutes hold second counts that
 * TimeFormatter.formatDuration turns into text. The opt-in covers LocalSoftwareKeyboardController.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditSuperSerieContent(
    onDismiss: () -> Unit,
    hours: Int,
    minutes: Int,
    titleTimer: String,
    enabled: Boolean = false,
    onValueChange: (String) -> Unit,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onDelete: () -> Unit,
) {
    // The controller can be null, which is why hide() is called with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The outer column is white and fills the screen. The last column also fills the remaining
    // space, and its bottom arrangement pushes the buttons to the foot of the screen.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        PlayerTopBar(
            ToolbarConfig(
                stringResource(id = R.string.txt_title_toolbar_edit_super_serie),
                true,
                onDismiss,
                colorComponent = colorResource(id = R.color.white)
            ),
            0.dp
        )
        CardSurface()
        Spacer(modifier = Modifier.height(52.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
            // The field is read-only, so the duration changes only through the picker. The
            // clickable Box is drawn after the field and at the same size, so it takes the taps
            // and calls onIncrease. In the dialog, onIncrease sets showExecutionTimePicker.
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).height(65.dp)) {
                styledTextField(
                    modifier = Modifier.fillMaxSize(),
                    text = TimeFormatter.formatDuration(hours),
                    readOnly = true,
                    onValueChange = {},
                    label = { Text(text = stringResource(id = R.string.txt_title_edit_intervals)) }
                )
                // Transparent layer that opens the picker instead of editing the field
                Box(modifier = Modifier.fillMaxSize().clickable { onIncrease() })
            }
            // This field shows the rest seconds passed in minutes. Its overlay calls onDecrease,
            // which opens the rest picker.
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).height(65.dp)) {
                styledTextField(
                    modifier = Modifier.fillMaxSize(),
                    text = TimeFormatter.formatDuration(minutes),
                    readOnly = true,
                    onValueChange = {},
                    label = { Text(text = stringResource(id = R.string.txt_rest_time_edit_super_serie)) }
                )
                Box(modifier = Modifier.fillMaxSize().clickable { onDecrease() })
            }
            // NumberPassword only asks for a digit keypad and does not filter pasted or typed
            // text. So the dialog's enableButton check is what stops non-numeric input from being
            // saved. Done only hides the keyboard and clears focus, and it does not save.
            styledTextField(
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                text = titleTimer.toString(),
                onValueChange = onValueChange,
                label = { Text(text = stringResource(id = R.string.txt_title_toolbar_edit_super_serie)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                })
            )
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 46.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onDelete here is the save action, which in EditSuperSerieDialog calls onSaveClick
            // with the current state. It does not change show itself, so the caller must hide the
            // dialog after saving.
            PrimaryButton(
                text = stringResource(id = R.string.btn_txt_save),
                onClick = onDelete,
                enabled = enabled
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Cancel calls the same onDismiss as back press and outside taps. Once the caller sets
            // show to false, the edits are discarded along with the remembered state.
            SecondaryButton(
                text = stringResource(id = R.string.txt_btn_canceled),
                onClick = onDismiss
            )
        }
    }
}
