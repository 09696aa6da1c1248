/*
 * Shows a dialog that reports a level outcome, with its top bar, header and buttons tinted by the
 * result type. ResultDialog takes its texts and button handlers from a DialogScreenConfig, and it
 * tints each part with the color resource from colorForResult. The dialog stays composed only
 * while the caller passes showDialog as true, so the caller owns that flag and must clear it to
 * close the dialog, for example from onBackClick. Each button shows only when its label is
 * non-null.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.TextButton
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

@Composable
fun ResultDialog(
    showDialog: Boolean,
    dialogScreenConfig: DialogScreenConfig,
    type: LevelResultScreen,
    onBackClick: () -> Unit
) {
    // Remembered but never read.
    val dialogState = remember { mutableStateOf(false) }
    // When showDialog is false nothing is composed, so the dialog disappears on the next
    // recomposition.
    if (showDialog) {
        // A back press calls onBackClick. Taps outside the dialog are ignored because
        // dismissOnClickOutside is false.
        Dialog(
            onDismissRequest = onBackClick,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
        ) {
            // White background and full size make the column cover the whole area the dialog gives
            // its content.
            Column(
                modifier = Modifier.fillMaxSize().background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // colorForResult returns a resource id, so here it is resolved with colorResource,
                // while HeaderDobleTextConfig below receives the raw id.
                PlayerTopBar(
                    config = ToolbarConfig(
                        colorComponent = colorResource(id = colorForResult(type))
                    )
                )
                HeaderDoubleText(
                    HeaderDobleTextConfig(
                        color = colorForResult(type),
                        textColor = R.color.white,
                        title = dialogScreenConfig.title,
                        subtitle = dialogScreenConfig.subtitle
                    )
                )

                Text(
                    text = dialogScreenConfig.descriptionText,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )

                // The weighted spacer takes all leftover height, which pushes the buttons and the
                // logo to the bottom of the column.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // If textButton1 is null, the first button is skipped and onClickButton1 cannot be
                // triggered from this dialog.
                dialogScreenConfig.textButton1?.let { button ->
                    TextButton(
                        textButton = button,
                        enabled = true,
                        modifier = Modifier.padding(top = 32.dp, start = 16.dp, end = 16.dp),
                        backgroundColor = colorResource(id = colorForResult(type)),
                        textColor = colorResource(id = R.color.white),
                        onClickButton = dialogScreenConfig.onClickButton1
                    )
                }

                // The secondary DialogScreenConfig constructor leaves this label null, so dialogs
                // built with it show only one button. This button also has bottom padding.
                dialogScreenConfig.textButton2?.let { button ->
                    TextButton(
                        textButton = button,
                        enabled = true,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                        backgroundColor = colorResource(id = colorForResult(type)),
                        textColor = colorResource(id = R.color.white),
                        onClickButton = dialogScreenConfig.onClickButton2
                    )
                }

                // The logo is drawn last. Whether it shows depends on a string resource read
                // inside ZalnerixLogo.
                ZalnerixLogo(
                    modifier = Modifier.padding(top = 34.dp)
                )
            }
        }

    }
}

/**
 * Maps a result type to a color resource id, for example WARNING to status_yellow. The when has no
 * else branch, so a new LevelResultScreen value will not compile until it is mapped here.
 */
fun colorForResult(type: LevelResultScreen) = when (type) {
    LevelResultScreen.SUCCESS -> R.color.status_green
    LevelResultScreen.WARNING -> R.color.status_yellow
    LevelResultScreen.ERROR -> R.color.text_red
}
