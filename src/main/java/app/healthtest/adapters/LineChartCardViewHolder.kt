/*
 * Wraps a LineChartCardBinding as a RecyclerView row whose item view is the binding's rootView.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.items.LineChartCardBinding

class LineChartCardViewHolder(
    val binding: LineChartCardBinding
) : RecyclerView.ViewHolder(binding.rootView)
