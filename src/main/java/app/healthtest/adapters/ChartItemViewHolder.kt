/*
 * Wraps a ContentBloodPressureTestBinding, imported as RoutineListBinding, as a RecyclerView row
 * whose item view is its linearRoot.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentBloodPressureTestBinding as RoutineListBinding

class ChartItemViewHolder(
    val binding: RoutineListBinding
) : RecyclerView.ViewHolder(binding.linearRoot)
