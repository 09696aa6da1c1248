/*
 * Confirm callback that, on confirmation, launches checkIfConnect in the conversation view model's
 * scope, so the check runs as a coroutine tied to that view model rather than to the fragment.
 */
package app.chat.nav

import androidx.lifecycle.viewModelScope
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.chat.ui.fragments.ConversationFragment
import kotlinx.coroutines.launch

class ConversationCallback(private val fragment:ConversationFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() = with(fragment) {
        conversationViewModel.run {
            viewModelScope.launch {
                checkIfConnect()
            }
        }
        Unit
    }
}
