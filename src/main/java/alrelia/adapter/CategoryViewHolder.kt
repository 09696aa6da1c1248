/*
 * Holds one category row's AddElementBinding, rooted at the binding's root view.
 */
package alrelia.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding

class CategoryViewHolder(
    val binding: AddElementBinding
) : RecyclerView.ViewHolder(binding.root)
