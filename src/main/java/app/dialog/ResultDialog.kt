/*
 * Shows a full-screen result dialog tinted by the LevelResultScreen value, with a top bar, a
 * two-line header, a description, an optional note, up to three action buttons and a footer
 * component. All texts, flags and callbacks come from DialogScreenConfig, and the caller opens or
 * removes the dialog only by toggling isVisible. levelColor maps the level to a color resource id.
 * That id is resolved to a Color for the top bar and buttons, and passed unresolved to the header.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.ActionButton
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import ui.components.ZalnerixLogo as DialogFooter
import ui.components.HeaderDoubleText as HeaderComponent
import ui.components.HeaderDobleTextConfig as HeaderConfig
import ui.components.PlayerTopBar as TopBar
import ui.components.ToolbarConfig as TopBarConfig

@Composable
fun ResultDialog(
    isVisible: Boolean,
    dialogScreenConfig: DialogScreenConfig,
    type: LevelResultScreen
) {
    // When isVisible is false nothing is composed, so flipping it to false on recomposition
    // removes the dialog.
    if (isVisible) {
        // Back press and outside taps cannot close the dialog and the dismiss lambda ignores
        // requests, so it stays until the caller hides it. Turning off the platform default width
        // lets fillMaxSize cover the whole window.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            Column(
                modifier = Modifier.fillMaxSize().background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The level color is resolved once here and shared by the top bar and all three
                // buttons, so they always match.
                val statusColor = colorResource(levelColor(type))
                // The run block reads isBack, onClickBack, isClose and onClickClose from the
                // config. Only the colors come from this function.
                TopBar(
                    dialogScreenConfig.run {
                        TopBarConfig(
                            isBack = isBack,
                            onClickBack = onClickBack,
                            isClose = isClose,
                            onClickClose = onClickClose,
                            colorComponent = statusColor,
                            colorIcons = R.color.white
                        )
                    }
                )
                // HeaderConfig takes color resource ids rather than a resolved Color, so
                // levelColor is called again here instead of reusing statusColor.
                HeaderComponent(
                    dialogScreenConfig.run {
                        HeaderConfig(
                            color = levelColor(type),
                            textColor = R.color.white,
                            title = title,
                            subtitle = subtitle
                        )
                    }
                )
                Text(
                    text = dialogScreenConfig.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                // The note is optional; when it is null no text is added and the description is
                // followed directly by the spacer.
                dialogScreenConfig.note?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2
                    )
                }
                // The weighted spacer takes all leftover height in the column, pushing the buttons
                // and footer to the bottom of the screen.
                Spacer(Modifier.weight(1f))
                // Each button appears only when its label is non-null and is paired with the
                // callback of the same number. The first button gets 32dp top padding and the
                // others 16dp.
                dialogScreenConfig.buttonOne?.let {
                    ActionButton(
                        it,
                        fullWidth = true,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                            .fillMaxWidth(),
                        backgroundColor = statusColor,
                        textColor = colorResource(id = R.color.white),
                        onClick = dialogScreenConfig.onClickOne
                    )
                }
                // Second optional button, wired to onClickTwo.
                dialogScreenConfig.buttonTwo?.let {
                    ActionButton(
                        it,
                        fullWidth = true,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        backgroundColor = statusColor,
                        textColor = colorResource(id = R.color.white),
                        onClick = dialogScreenConfig.onClickTwo
                    )
                }
                // Third optional button, wired to onClickThree.
                dialogScreenConfig.buttonThree?.let {
                    ActionButton(
                        it,
                        fullWidth = true,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        backgroundColor = statusColor,
                        textColor = colorResource(id = R.color.white),
                        onClick = dialogScreenConfig.onClickThree
                    )
                }
                // The footer is always shown, whichever buttons are present.
                DialogFooter(Modifier.padding(top = 34.dp))
            }
        }
    }
}

/**
 * Color resource that matches the level of the result screen.
 */
fun levelColor(type: LevelResultScreen): Int = when (type) {
    // The when is used as an expression, so it must cover every level: a new LevelResultScreen
    // value will not compile until it gets a color here. For example, WARNING resolves to
    // status_yellow.
    LevelResultScreen.SUCCESS -> R.color.status_green
    LevelResultScreen.WARNING -> R.color.status_yellow
    LevelResultScreen.ERROR -> R.color.text_red
}
