/*
 * Full-screen Compose dialog for editing a super serie's name, lap count and rest time, which
 * reports the edits through onSaveClick as an EditSuperSerieResult. The edits live in remembered
 * state that is seeded from the parameters when the visible branch first composes. When isVisible
 * turns false that state leaves composition, so reopening starts again from the passed values. The
 * rest-time field is read-only: tapping it opens a time picker confirm dialog, and the picker's
 * hours, minutes and seconds are folded back into one seconds value. Neither saving nor cancelling
 * hides the dialog by itself, because the caller controls isVisible.
 */
package workout.ui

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
import androidx.compose.runtime.currentComposer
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
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.SecondaryButton
import com.proyecto.zapopanalcubo.R
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import ui.components.styledTextField
import ui.components.PrimaryButton
import app.dialog.showConfirmDialog
import app.support.TimeFormatter
import time.MutableTimeValue
import java.util.Calendar
import workout.ui.EditSuperSerieResult as SuperSerieResult

/**
 * The dialog renders only while isVisible is true. restTime is a count of seconds, which the
 * picker splits into hours, minutes and seconds and rebuilds on confirm.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun EditSuperSerieDialog(
    isVisible: Boolean = false,
    onDismiss: () -> Unit,
    name: String? = null,
    numLaps: Int = 0,
    restTime: Int = 0,
    onSaveClick: (SuperSerieResult) -> Unit
){
    // This flag is held outside the isVisible branch, so it is not dropped when the dialog hides.
    // It decides whether the time picker is shown, and only the picker's own dismiss or confirm
    // sets it back to false.
    var showTimePickerDialog by remember { mutableStateOf(value = false) }
    // Everything below, including the time picker placed after the Dialog, exists only while
    // visible. Leaving this branch discards the remembered edits.
    if (isVisible){
        // The remember call has no keys, so changes to the name parameter while the dialog stays
        // visible do not reset the field. A null name shows as an empty field.
        var mName = remember { mutableStateOf(value = name) }
        // Laps are kept as text so the field can hold empty or partial input. The text is parsed
        // with toInt only when Save is pressed, and the enabled check has already required a
        // number from 1 to 50 by then.
        var mNumLaps =
            remember { mutableStateOf(value = numLaps.toString()) }
        // Rest time in seconds. The picker's confirm rebuilds it as seconds + minutes*60 +
        // hours*3600; for example, 1 h 2 min 5 s gives 5 + 120 + 3600 = 3725.
        var mRestTime = remember { mutableStateOf(value = restTime) }

        // Back press and the top bar's back arrow both route to onDismiss. Setting
        // usePlatformDefaultWidth to false lets the fillMaxSize column take the whole screen
        // instead of the platform's dialog width.
        Dialog(onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // These are read inside the Dialog content so they belong to the dialog's own window.
            // Each editable field's Done action uses them to hide the keyboard and force focus off
            // the field.
            val keyboardController = LocalSoftwareKeyboardController.current
            var focusManager = LocalFocusManager.current

            // A white full-screen column stacks the top bar, the header texts, the input fields
            // and the button area, in that order.
            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
            ) {
                PlayerTopBar(
                   config = ToolbarConfig(
                       titleText = stringResource(R.string.txt_title_toolbar_edit_super_serie),
                       isBack = true,
                       onClickBack = { onDismiss()},
                       colorComponent = colorResource(R.color.white)
                   ),
                   elevation = 0.dp
                )
                CardSurface()
                /** TITLE DIALOG **/
                Text(
                    stringResource(R.string.txt_title_dialog_edit_super_serie),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 24.dp),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.h6
                )
                /** DESCRIPTION **/
                Text(
                    stringResource(R.string.txt_description_dialog_edit_super_serie),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.body1
                )
                // This column holds the three inputs. Each editable field's onValueChange writes
                // straight into its remembered state, and that recomposes the Save button's
                // enabled check.
                Column(modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                ) {
                    /** FIELD 1 NAME OF SUPER SERIE **/
                    styledTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 0.dp, 0.dp, 24.dp),
                        text = mName.value?:"",
                        onValueChange = {mName.value = it},
                        label = SuperSerieEditComposables.nameEditLabel,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done,keyboardType = KeyboardType.Text),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus(true)
                        })
                    )

                    /** FIELD 2 NUMBER OF LAPS **/
                    styledTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 0.dp, 0.dp, 24.dp),
                        text = mNumLaps.value,
                        onValueChange = {
                            mNumLaps.value = it
                        },
                        label = SuperSerieEditComposables.lapsEditLabel,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, keyboardType = KeyboardType.NumberPassword),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus(true)
                        })
                    )

                    // The box has a fixed height so both fillMaxSize children match it. The empty
                    // Box is declared after the read-only field, so it sits on top and catches the
                    // taps that toggle showTimePickerDialog.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(65.dp)
                    ) {
                        /** FIELD 3 TIME OF SERIE **/
                        styledTextField(
                            modifier = Modifier.fillMaxSize(),
                            text = TimeFormatter.formatDuration(mRestTime.value),
                            onValueChange = {},
                            label = SuperSerieEditComposables.restTimeEditLabel,
                            readOnly = true
                        )
                        /** TOUCHAREA FOR "openTimePickerDialog" **/
                        Box(modifier = Modifier.fillMaxSize().clickable{showTimePickerDialog = !showTimePickerDialog})
                    }
                }

                // Save is enabled only when the name is non-blank, the laps parse to 1..50, the
                // rest time is non-zero, and the text differs from the start. For example, opened
                // with 4 laps, typing "4" keeps it disabled, "51" or "" disables it, and "04"
                // enables it and saves 4. Pressing Save only calls onSaveClick; it does not call
                // onDismiss.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp, 46.dp, 16.dp, 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    /** SAVE BUTTON **/
                    PrimaryButton(
                        modifier = Modifier,
                        text = stringResource(id = R.string.btn_txt_save),
                        onClick = {
                            onSaveClick(
                                SuperSerieResult(
                                    name = mName.value.orEmpty(),
                                    numLaps = mNumLaps.value.toInt(),
                                    resTime = mRestTime.value
                                )
                            )
                        },
                        enabled = mName.value?.isNotBlank() == true &&
                            mNumLaps.value.isNotBlank() &&
                            (mNumLaps.value.toIntOrNull() ?: 0) in 1..50 &&
                            mRestTime.value != 0 &&
                            (mName.value != name ||
                                mNumLaps.value != numLaps.toString() ||
                                mRestTime.value != restTime)
                    )
                    // Fixed gap between the primary Save button and the Cancel button below it.
                    Spacer(modifier = Modifier.height(24.dp))
                    // Cancel reports through onDismiss without saving. The edits are lost once the
                    // caller hides the dialog and the remembered state leaves composition.
                    SecondaryButton(
                        text = stringResource(R.string.txt_btn_canceled),
                        onClick = onDismiss
                    )
                }
            }
        }

        /** TIMEPICKERDIALOG **/
        showConfirmDialog(
            show = showTimePickerDialog,
            title = stringResource(R.string.txt_rest_time_edit_super_serie),
            value = MutableTimeValue(
                hours = TimeFormatter.fieldFromSeconds(mRestTime.value, Calendar.HOUR),
                minutes = TimeFormatter.fieldFromSeconds(mRestTime.value, Calendar.MINUTE),
                seconds = TimeFormatter.fieldFromSeconds(mRestTime.value, Calendar.SECOND)
            ),
            onDismiss = { showTimePickerDialog = false },
            onClickConfirm = {
                val onlyMinutes = it.minutes * 60
                val onlyHours = it.hours * 60 * 60
                mRestTime.value = it.seconds + onlyMinutes + onlyHours
                showTimePickerDialog = false
            }
        )
    }
}
