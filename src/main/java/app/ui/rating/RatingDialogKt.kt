/*
 * Shows a full-screen rating dialog built from a DialogRatingBarConfig. RatingDialogContent keeps
 * the selected star count in remembered state that starts at 0. The star bar writes to that state
 * through a StarSelectionSetter. The send button reads it through a StarStateCallback, which
 * passes the current count to onClickButton1, and the omit button calls onClickButton2 with no
 * value.
 */
package app.ui.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.Footer
import ui.components.HeaderDoubleText
import ui.components.HeaderDobleTextConfig
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import com.proyecto.zapopanalcubo.R

@Composable
fun RatingDialog(
    visible: Boolean, dialogConfig: DialogRatingBarConfig
) {
    if (visible) {
        // The dismiss request does nothing, so the dialog closes only when the caller sets visible
        // to false. Turning off usePlatformDefaultWidth lets the content fill the screen.
        Dialog(
            onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            RatingDialogContent(dialogConfig)
        }
    }
}

@Composable
fun RatingDialogContent(dialogConfig: DialogRatingBarConfig) {
    // The count resets to 0 each time the dialog re-enters composition, so if send is pressed
    // before any star is tapped, onClickButton1 receives 0.
    val selectedStar = remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlayerTopBar(
            ToolbarConfig(
                isBack = dialogConfig.isBackable,
                onClickBack = dialogConfig.onClickBack,
                isClose = dialogConfig.isClosable,
                onClickClose = dialogConfig.onClickClose,
                colorComponent = colorResource(R.color.gray),
                colorIcons = R.color.black
            )
        )
        HeaderDoubleText(
            HeaderDobleTextConfig(
                color = R.color.gray,
                textColor = R.color.black,
                title = dialogConfig.title,
                subtitle = dialogConfig.subtitle
            )
        )
        Text(
            text = dialogConfig.descriptionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            textAlign = TextAlign.Center
        )
        // Drawn only when additionalMsg is non-null, with a bottom padding that the description
        // lacks.
        dialogConfig.additionalMsg?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The setter and the send callback are remembered with their state and config as keys, so
        // recompositions caused by star taps reuse the same instances.
        StarRatingBar(
            selectedStar = selectedStar.value,
            onClickStar = remember(selectedStar) { StarSelectionSetter(selectedStar) }
        )
        // The weighted spacer takes up the leftover height, which pushes the buttons and footer to
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.Center
        ) {
            TextButton(
                onClick = remember(dialogConfig, selectedStar) {
                    // Reads selectedStar when clicked rather than when composed, so the latest tap
                    // is sent.
                    StarStateCallback(dialogConfig, selectedStar)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                enabled = true
            ) {
                Text(text = stringResource(R.string.btn_txt_send_feedback))
            }
            Spacer(modifier = Modifier.height(24.dp))
            TextButton(
                onClick = dialogConfig.onClickButton2,
            ) {
                Text(text = stringResource(R.string.btn_txt_omit_feedback))
            }
        }
        Footer(modifier = Modifier.padding(top = 34.dp))
    }
}
