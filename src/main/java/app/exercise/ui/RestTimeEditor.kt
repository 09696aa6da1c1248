/*
 * Shows the rest time as a read-only field. A transparent clickable Box laid over the field
 * catches taps. The local showPicker flag opens and closes showConfirmDialog, and the callbacks
 * report the picker opening, closing and the confirmed time. restTime is never changed here, so
 * the caller has to pass the new value back in.
 */
package app.exercise.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog.showConfirmDialog
import app.support.TimeFormatter
import com.proyecto.zapopanalcubo.R
import time.TimeValue
import ui.components.styledTextField

/**
 * The rest time of an exercise as a read-only field. While visible (editable), a tap opens the time
 * picker: onFocused(true) on opening, onFocused(false) on closing, and onChanged with the time
 * confirmed.
 */
@Composable
fun RestTimeEditor(
    modifier: Modifier = Modifier,
    restTime: TimeValue,
    visible: Boolean = true,
    onFocused: (Boolean) -> Unit = {},
    onChanged: (TimeValue) -> Unit,
) {
    // remember keeps the flag across recompositions, and it starts false whenever this enters
    // composition.
    var showPicker by remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth().height(65.dp)) {
        // Since it is read-only with a no-op onValueChange, the text changes only when a new
        // restTime is passed in.
        styledTextField(
            modifier = Modifier.fillMaxSize(),
            text = TimeFormatter.formatDuration(restTime.totalSeconds),
            readOnly = true,
            enabled = visible,
            onValueChange = {},
            label = { Text(stringResource(R.string.txt_rest_time_label)) }
        )
        // This Box is drawn over the field and covers it, so it receives the taps. While not
        // visible it is disabled and nothing opens.
        Box(modifier = Modifier.fillMaxSize().clickable(enabled = visible) {
            showPicker = true
            onFocused(true)
        })
    }
    // Dismiss and confirm both clear the flag and call onFocused(false), so each onFocused(true)
    // is paired with one false. Confirm calls onChanged last.
    showConfirmDialog(
        show = showPicker,
        title = stringResource(R.string.txt_rest_time_label),
        value = restTime,
        onDismiss = {
            showPicker = false
            onFocused(false)
        },
        onClickConfirm = {
            showPicker = false
            onFocused(false)
            onChanged(it)
        }
    )
}
