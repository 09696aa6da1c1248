/*
 * Holds the chat header binding, its delegate and the current tab. It builds a text watcher and a
 * tab listener that both call back into it.
 */
package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTab
import app.ui.contract.ChatView
import app.ui.contract.ProfessionalChatView
import binding.HeaderMyChatBinding

class ProfessionalsViewHolder(
    val binding: HeaderMyChatBinding,
    delegate: ProfessionalChatView
) : RecyclerView.ViewHolder(binding.root) {
    val delegate: ProfessionalChatView = delegate
    /**
     * Starts at PROFESSIONALS and is read by the watcher on every edit; nothing here updates it
     * when the tab changes.
     */
    public var currentType = ChatTab.PROFESSIONALS
    val searchWatcher: ProfessionalsTextWatcher
    val tabListener: ProfessionalsTabListener

    init {
        this.searchWatcher = ProfessionalsTextWatcher(this)
        this.tabListener  = ProfessionalsTabListener(this)
    }
}
