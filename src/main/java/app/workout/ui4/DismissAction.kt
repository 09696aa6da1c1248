/*
 * Handles the keyboard action by hiding the soft keyboard, if a controller is present, and then
 * clearing focus with force set to true, so the focused field loses focus.
 */
package app.workout.ui4

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
class DismissAction(private val keyboardController: SoftwareKeyboardController?, private val searchState: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        searchState.clearFocus(true)
    }
}
