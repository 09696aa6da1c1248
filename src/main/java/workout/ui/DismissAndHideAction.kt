/*
 * Keyboard action that hides the soft keyboard when a controller is present, then clears focus.
 */
package workout.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissAndHideAction(
	private val anchor: SoftwareKeyboardController?,
	private val controller: FocusManager,
) : (KeyboardActionScope) -> Unit {
	override fun invoke(receiver: KeyboardActionScope) {
		anchor?.hide()
		// Passing true forces focus to clear even where the focused element would resist.
		controller.clearFocus(true)
	}
}
