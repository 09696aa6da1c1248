package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.CenterLocalPreferences
import app.repository.ConversationActiveRepository
import app.repository.RegisterTokenRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    val registerTokenRepository: RegisterTokenRepository,
    val conversationActiveRepository: ConversationActiveRepository,
    val centerLocalPreferences: CenterLocalPreferences,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    // Boolean for checked new messages
    val hasNewMessages = SingleLiveEvent<Boolean>()

    // Event of new message parsed
    val newMessageResult = SingleLiveEvent<String>()

    /**
     * Checks on the IO dispatcher whether there are new messages and
     * publishes the result to [hasNewMessages].
     */
    fun checkNewMessages() {
        // Launched in viewModelScope, so the check is cancelled when the view model is cleared and
        // a pending result is dropped.
        viewModelScope.launch {
            // The value is assigned after withContext returns, back on the launching dispatcher
            // rather than on IO.
            hasNewMessages.value = withContext(Dispatchers.IO) {
                conversationActiveRequest(conversationActiveRepository)
            }
        }
    }
}
