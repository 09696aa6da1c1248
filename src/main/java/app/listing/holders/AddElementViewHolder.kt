/*
 * Holds the add-conversation button binding and keeps the given chat view typed only as its
 * add-element click listener.
 */
package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import buttonbinding.ItemAddNewConversationBinding
import app.ui.contract.ProfessionalChatView
import com.zalnerix.common.component.AddElementButton

class AddElementViewHolder(
    val binding: ItemAddNewConversationBinding,
    delegate: ProfessionalChatView
) : RecyclerView.ViewHolder(binding.root) {
    val delegate: AddElementButton.OnAddElementClickListener = delegate
}
