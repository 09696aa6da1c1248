/*
 * Wraps an ItemInfoWeigingHistoryBinding, imported as FeeAndCreditsTwoButtonsBinding, as a
 * weighing row rooted at the view from asConstraintLayout(); WeightHistoryAdapter creates and
 * binds it.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInfoWeigingHistoryBinding as FeeAndCreditsTwoButtonsBinding

class WeightItemViewHolder(
    val binding: FeeAndCreditsTwoButtonsBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    companion object {

        const val ZERO: Int = 0

    }
}
