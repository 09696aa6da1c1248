package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseElementBinding
import app.ui.contract.CombinedChatView
import app.ui.contract.SizeChangeListener

/**
 * The chat view is kept only under its size-change listener type.
 */
class ProfessionalItemViewHolder(
    val binding: ExerciseElementBinding,
    delegate: CombinedChatView
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    val delegate: SizeChangeListener = delegate
}
