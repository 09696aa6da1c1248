/*
 * Wraps an item binding as a RecyclerView row whose rootView must be a LinearLayout, and fixes its
 * view type at 0.
 */
package app.ui.viewholder

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.screens.SessionItemBinding

class LinearItemViewHolder constructor(
    val binding: SessionItemBinding
) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
