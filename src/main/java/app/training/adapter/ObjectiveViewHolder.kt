/*
 * Holds one objective row's binding and the delegate that its nested template list receives.
 */
package app.training.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectorBinding

class ObjectiveViewHolder(
    val delegate: ObsaLinDelegate,
    val binding: SingleSelectorBinding
) : RecyclerView.ViewHolder(binding.root)
