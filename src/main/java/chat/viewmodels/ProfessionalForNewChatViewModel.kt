/*
 * Holds the professionals a user can start a chat with and drives three flows: filtering them by
 * text, checking for an existing conversation with a staff member, and creating a new one. Each
 * public method launches its work in viewModelScope, so the work stops when the ViewModel is
 * cleared. Results reach the screen through SingleLiveEvent fields.
 */
package chat.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ConversationActiveRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import kotlinx.coroutines.launch

class ProfessionalForNewChatViewModel(
    listProfessionals: List<ProfessionalForNewChat>,
    val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {

    val professionalsLiveData = SingleLiveEvent<List<ProfessionalForNewChat>>()
    /**
     * In the pair, the first value is the success flag and the second is the conversation, which
     * may be null.
     */
    val searchResult = SingleLiveEvent<Pair<Boolean, ConversationActive?>>()
    val newConversationResult = SingleLiveEvent<Pair<Boolean, ConversationActive?>>()

    fun searchConversationWithStaff(staffId: Int) {
        viewModelScope.launch {
            searchConversationWithStaffCoroutine(staffId)
        }
    }

    fun newConversationWithStaff(memberId: Int, staffId: Int) {
        viewModelScope.launch {
            newConversationWithStaffCoroutine(
                memberId,
                staffId
            )
        }
    }

    fun searchProfessionals(query: String?) {
        viewModelScope.launch {
            searchProfessionalsCoroutine(query)
        }
    }

    /**
     * This is a copy of the constructor list, so searches filter it without touching the caller's
     * list.
     */
    val professionals = ArrayList(listProfessionals)
}
