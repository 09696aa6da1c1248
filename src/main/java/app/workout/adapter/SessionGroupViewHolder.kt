/*
 * Wraps a month row's binding with the context used to load month names.
 */
package app.workout.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.OptionItemBinding

internal class SessionGroupViewHolder(
    val binding: OptionItemBinding,
    val context: Context
) : ViewHolder(binding.root)
