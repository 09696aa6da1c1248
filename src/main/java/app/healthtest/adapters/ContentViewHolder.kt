/*
 * Holds the inflated basic-info binding and hands its root view to RecyclerView as the item view.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInfoBasicDataBinding

class ContentViewHolder(val binding: ItemInfoBasicDataBinding) : RecyclerView.ViewHolder(binding.root)
