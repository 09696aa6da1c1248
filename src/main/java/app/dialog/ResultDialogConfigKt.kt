/*
 * Shows a full-screen result screen inside a Dialog while isVisible is true. The title, texts, the
 * close "X" and up to three buttons all come from the ResultDialogConfig, and the
 * LevelResultScreen only picks the title's color. Back presses and taps outside do nothing, so the
 * caller must set isVisible to false from one of the config's callbacks to hide it.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import dialogs.ResultDialogConfig
import ui.components.colorForResult

/**
 * Full-screen result dialog built from a [ResultDialogConfig]; only the config's buttons close it.
 */
@Composable
fun ResultDialog(
    isVisible: Boolean,
    config: ResultDialogConfig,
    levelResultScreen: LevelResultScreen,
) {
    // No state is kept here: hiding means the caller recomposes with false and nothing after this
    // line is drawn.
    if (!isVisible) return
    // With an empty onDismissRequest and both dismiss flags false, the system never closes it.
    // Turning off usePlatformDefaultWidth lets fillMaxSize cover the whole screen instead of the
    // platform's narrower dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The "X" sits at the end of the column only when showCloseButton is set, and it runs
            // onClose.
            if (config.showCloseButton) {
                TextButton(onClick = config.onClose, modifier = Modifier.align(Alignment.End)) {
                    Text("X")
                }
            }
            // colorForResult gives a color resource id for the level, and only the title is drawn
            // in that color.
            val color = colorResource(colorForResult(levelResultScreen))
            Text(config.title, style = MaterialTheme.typography.h5, color = color)
            Text(config.subtitle, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
            Text(config.description, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
            // A null info leaves the caption out entirely, so no empty line is drawn.
            config.info?.let { Text(it, style = MaterialTheme.typography.caption, textAlign = TextAlign.Center) }
            // The buttons keep a fixed order: primary, secondary, tertiary. A null label skips its
            // button, so with only the primary and tertiary labels set, two buttons show and the
            // tertiary sits right under the primary.
            listOf(
                config.primaryButtonText to config.primaryButton,
                config.secondaryButtonText to config.secondaryButton,
                config.tertiaryButtonText to config.tertiaryButton,
            ).forEach { (text, onClick) ->
                if (text != null) {
                    // The 8dp top padding spaces the stacked full-width buttons.
                    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) { Text(text) }
                }
            }
        }
    }
}
