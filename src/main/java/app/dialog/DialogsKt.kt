/*
 * Shows Material alert dialogs whose visibility the caller drives through showDialog, and emits
 * nothing while it is false. Both ignore dismiss requests, so a back press or an outside tap
 * leaves a dialog open until the caller sets showDialog to false.
 */
package app.dialog

import androidx.compose.material.MaterialTheme
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * Dialog of any options for BUTTON
 *
 * Cancel - button negative
 *
 * Confirm - button positive
 */
@Composable
fun TwoButtonDialog(
    showDialog: Boolean = false,
    title: String,
    infoMsg: String,
    textBtnConfirm: String,
    onClickBtnConfirm: () -> Unit,
    textBtnCancel: String,
    onClickBtnCancel: () -> Unit
) {
    if (showDialog) {
        // Both buttons go into the confirmButton slot, so they are laid out together with cancel
        // placed before confirm.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(
                    onClick = onClickBtnCancel
                ) { Text(text = textBtnCancel, style = MaterialTheme.typography.button) }
                TextButton(
                    onClick = onClickBtnConfirm
                ) { Text(text = textBtnConfirm, style = MaterialTheme.typography.button) }
            },
            title = {
                Text(text = title, style = MaterialTheme.typography.h6)
            },
            text = {
                Text(
                    text = infoMsg,
                    style = MaterialTheme.typography.body1
                )
            }
        )
    }
}

/**
 * Single-button variant with no title. Because dismissal is ignored, the caller must hide it from
 * onClickButton or by some other change to showDialog.
 */
@Composable
fun OneButtonDialog(
    showDialog: Boolean = false,
    infoMsg: String,
    textButton: String,
    onClickButton: () -> Unit
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClickButton) { Text(textButton, style = MaterialTheme.typography.button) }
            },
            text = { Text(infoMsg, style = MaterialTheme.typography.body1) }
        )
    }
}
