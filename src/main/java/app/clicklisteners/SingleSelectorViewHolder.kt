/*
 * Holds one selector row's binding and the list size recorded when SingleSelectorAdapter created
 * it.
 */
package app.clicklisteners

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectorBinding

class SingleSelectorViewHolder(
    val binding: SingleSelectorBinding,
    val itemCount: Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
