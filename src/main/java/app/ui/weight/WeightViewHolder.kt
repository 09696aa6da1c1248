/*
 * Wraps a MultiRootBinding as a RecyclerView row whose item view is the binding's extraView.
 */
package app.ui.weight

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiRootBinding

class WeightViewHolder(val binding: MultiRootBinding) :
    RecyclerView.ViewHolder(binding.extraView)
