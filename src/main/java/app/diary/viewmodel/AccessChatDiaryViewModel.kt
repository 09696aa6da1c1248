package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ConversationActiveRepository
import app.support.SingleLiveEvent

/**
 * ViewModel que publica si la conversación activa tiene mensajes nuevos
 */
class AccessChatDiaryViewModel(
    val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {

    /**
     * Single-shot event, so a value is meant to reach observers once rather than on every
     * re-subscription.
     */
    val hasNewMessages = SingleLiveEvent<Boolean>()
}
