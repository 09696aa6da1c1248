/*
 * Holds a professional-choice item binding and keeps the given combined chat view typed only as a
 * size change listener.
 */
package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.contract.CombinedChatView
import app.ui.contract.SizeChangeListener
import itembinding.ItemChooseProfessionalsForNewChatBinding

class ProfessionalItemViewHolder(
    val binding: ItemChooseProfessionalsForNewChatBinding,
    delegate: CombinedChatView
) : RecyclerView.ViewHolder(binding.root) {
    val delegate: SizeChangeListener = delegate
}
