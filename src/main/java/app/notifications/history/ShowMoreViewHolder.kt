/*
 * Wraps the footer option binding that the adapter styles and wires for each ShowMoreState.
 */
package app.notifications.history

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OptionItemBinding

class ShowMoreViewHolder(val binding: OptionItemBinding ) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
