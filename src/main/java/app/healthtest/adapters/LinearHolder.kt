/*
 * Holds a row built from ExerciseElementBinding, whose rootView serves as the item view.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentWeigingHistoryBinding as ExerciseElementBinding

class LinearHolder(val binding: ExerciseElementBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
