/*
 * Wraps an InfoRectanglesBinding as a RecyclerView row whose item view is the binding's
 * lastWeightContainer, not a root view.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoRectanglesBinding

class RootItemViewHolder(
    val binding: InfoRectanglesBinding
) : RecyclerView.ViewHolder(binding.lastWeightContainer) {
    companion object {

        const val ZERO: Int = 0

    }
}
