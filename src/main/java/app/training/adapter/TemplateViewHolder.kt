/*
 * Holds an ItemRowDoubleBinding and uses its requireFrameLayout() view as the row view.
 */
package app.training.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding

class TemplateViewHolder(val binding: ItemRowDoubleBinding) :
    RecyclerView.ViewHolder(binding.requireFrameLayout())
