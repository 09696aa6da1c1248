/*
 * Holds one country row and exposes its view binding.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding

class CountrySelectorViewHolder(
     val binding: DynamicFormBinding
) : RecyclerView.ViewHolder(binding.root)
