package app.workout.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding

/**
 * [ContextViewHolder] holds a view inflated from a [ContainerBinding].
 */
class ContextViewHolder(
    val binding: ContainerBinding,
    context: Context
) : RecyclerView.ViewHolder(binding.root)
