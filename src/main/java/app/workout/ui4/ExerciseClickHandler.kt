/*
 * Click callback that hands the view model's exercise to onClick, reading it at click time rather
 * than at construction.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workout.viewmodel.DetailExerciseEditableViewModel

internal class ExerciseClickHandler(
    val onClick: (WorkoutExerciseItem) -> Unit,
    private val exerciseItem: DetailExerciseEditableViewModel,
) : () -> Unit {
    override fun invoke() {
        onClick(exerciseItem.exercise)
    }
}
