/*
 * Holds an AddElementBinding and an enabled flag for one RecyclerView row, with no bind logic of
 * its own.
 */
package app.workout.header

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding

class BindingViewHolder(
    val binding: AddElementBinding,
    val isEnabled: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
