/*
 * Extends the chat screen contract with add-element clicks and with showing an active
 * conversation, one professional category, or the full category list.
 */
package app.ui.contract

import com.zalnerix.common.component.AddElementButton
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

interface ProfessionalChatView : ChatView, AddElementButton.OnAddElementClickListener {

    fun showConversationActive(conversation: ConversationActive)

    fun showProfessionalCategory(category: ProfessionalCategory)

    fun showProfessionalCategories()
}
