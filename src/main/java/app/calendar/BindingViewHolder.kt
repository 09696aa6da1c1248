/*
 * Wraps an AddElementBinding as a RecyclerView row holder with a showDivider flag and a public
 * header view-type constant.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding

class BindingViewHolder(
    val binding: AddElementBinding,
    val showDivider: Boolean
) : RecyclerView.ViewHolder(
    binding.root
) {

    companion object {
        const val ITEM_TYPE_FILTER: Int = 0

    }
}
