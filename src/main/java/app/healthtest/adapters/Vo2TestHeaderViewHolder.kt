/*
 * Wraps the VO2 header's LineChartCardBinding as a RecyclerView row whose item view is its
 * rootView; Vo2TestAdapter creates it for position 0.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.items.LineChartCardBinding

class Vo2TestHeaderViewHolder(
    val binding: LineChartCardBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {

        const val ZERO: Int = 0

    }
}
