/*
 * Wraps an ItemInfoBasicDataBinding as one VO2 entry row; Vo2TestAdapter fills its date, unit and
 * value views.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInfoBasicDataBinding

class Vo2ItemViewHolder(
    val binding: ItemInfoBasicDataBinding
) : RecyclerView.ViewHolder(binding.root)
