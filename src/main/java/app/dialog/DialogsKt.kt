package app.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.dialogButtonTextStyle
import androidx.compose.ui.platform.dialogCancelTextStyle
import androidx.compose.ui.platform.dialogMessageTextStyle
import androidx.compose.ui.platform.dialogTitleTextStyle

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
    // When showDialog is false nothing is composed, so the caller controls visibility through
    // state.
    if (showDialog) {
        // Tapping outside or pressing back does nothing, so the dialog closes only through a
        // button callback.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(
                    onClick = onClickBtnCancel
                ) { Text(text = textBtnCancel, style = dialogCancelTextStyle()) }
                TextButton(
                    onClick = onClickBtnConfirm
                ) { Text(text = textBtnConfirm, style = dialogButtonTextStyle()) }
            },
            title = {
                Text(text = title, style = dialogTitleTextStyle())
            },
            text = {
                Text(
                    text = infoMsg,
                    style = dialogMessageTextStyle()
                )
            }
        )
    }
}

@Composable
fun OneButtonDialog(
    showDialog: Boolean = false,
    infoMsg: String,
    textButton: String,
    onClickButton: () -> Unit
) {
    if (showDialog) {
        // Dismissal is ignored here too, so onClickButton is the only way out.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClickButton) { Text(textButton, style = dialogButtonTextStyle()) }
            },
            text = { Text(infoMsg, style = dialogMessageTextStyle()) }
        )
    }
}
