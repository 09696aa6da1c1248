/*
 * Holds a language row's binding, using its ConstraintLayout root as the item view.
 */
package app.language

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SingleSelectorBinding

class LanguageViewHolder(val binding: SingleSelectorBinding): RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    companion object {
        const val viewType = 0
    }
}
