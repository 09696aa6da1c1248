/*
 * The field's text is kept only in this dialog and leaves it, trimmed, through onAccept.
 */
package workout.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R

/**
 * Asks for a block's name: empty to create a block, filled with the block's name to rename it.
 */
@Composable
fun EditBlockDialog(
    showDialog: Boolean,
    isEditMode: Boolean,
    workoutEditBlockItem: String?,
    onDismiss: () -> Unit,
    onAccept: (String) -> Unit,
) {
    // Returning early drops the remembered name from composition, so reopening starts again from
    // workoutEditBlockItem.
    if (!showDialog) return
    // Keyed only on workoutEditBlockItem: a change of item resets the field, but a change of
    // isEditMode alone keeps the typed text.
    val name = remember(workoutEditBlockItem) { mutableStateOf(if (isEditMode) workoutEditBlockItem.orEmpty() else "") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.txt_create_a_block_laber), style = MaterialTheme.typography.h6) },
        text = { OutlinedTextField(value = name.value, onValueChange = { name.value = it }) },
        confirmButton = {
            TextButton(onClick = { onAccept(name.value.trim()) }, enabled = name.value.isNotBlank()) {
                // Confirm is disabled for blank or spaces-only input, so onAccept never receives
                // an empty name.
                Text(stringResource(R.string.btn_txt_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_txt_cancel)) }
        },
    )
}
