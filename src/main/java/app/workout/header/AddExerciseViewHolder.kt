package app.workout.header

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding

/**
 * The add-exercise row closing an exercise list; [clickable] false marks a list that can't be
 * edited, whose add control only ends the list (see [AddClickListener]).
 */
class AddExerciseViewHolder(
    val binding: AddElementBinding,
    val clickable: Boolean,
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    companion object {
        const val VIEW_TYPE = 2
    }
}
