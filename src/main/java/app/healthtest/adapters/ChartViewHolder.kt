/*
 * Wraps a ChartDashboardBinding as a RecyclerView row whose item view is its linearRoot, and
 * declares a companion constant ZERO.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import binding.ChartDashboardBinding

class ChartViewHolder(
    val binding: ChartDashboardBinding
) : RecyclerView.ViewHolder(binding.linearRoot) {
    companion object {

        const val ZERO: Int = 0

    }
}
