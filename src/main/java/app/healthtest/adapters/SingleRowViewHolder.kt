/*
 * Wraps a LayoutVariantBinding as a RecyclerView row, using the view returned by asLinearLayout()
 * as the item view, the same way SingleItemViewHolder does.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVariantBinding

class SingleRowViewHolder(
    val binding: LayoutVariantBinding
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {
    companion object {

        const val ZERO: Int = 0

    }
}
