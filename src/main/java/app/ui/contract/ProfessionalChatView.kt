package app.ui.contract

import app.chat.ChatTab
import com.zalnerix.common.component.AddElementButton
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

/**
 * Chat screen that also handles add-element button clicks and shows professional conversations.
 */
interface ProfessionalChatView : ChatView, AddElementButton.OnAddElementClickListener {

    fun showConversationActive(conversation: ConversationActive)

    fun showProfessionalCategory(category: ProfessionalCategory)

    fun showProfessionalCategories()

    /** Shows the list of the given tab filtered by the searched text. */
    fun swapAdapter(type: ChatTab, query: String)

    /** The professionals header was tapped. */
    fun onItemClick()
}
