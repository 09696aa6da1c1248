/*
 * Click callback that reads the view model's exercise when it is invoked, not when it is built,
 * and passes it to onItemSelected.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workout.viewmodel.DetailExerciseEditableViewModel

class ExerciseItemClickAction(
    val onItemSelected: (WorkoutExerciseItem) -> Unit,
    val workoutState: DetailExerciseEditableViewModel
) : () -> Unit
{
    override fun invoke() {
        onItemSelected(workoutState.exercise)
    }
}
