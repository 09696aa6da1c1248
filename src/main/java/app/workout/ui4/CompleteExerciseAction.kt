/*
 * Action for an exercise row that marks the exercise COMPLETED if it is not yet completed, and
 * otherwise adds a serie in the view model's scope.
 */
package app.workout.ui4

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.launch
import workout.viewmodel.DetailExerciseEditableViewModel
import workout.viewmodel.addSerie

internal class CompleteExerciseAction(
    private val isCompleted: Boolean,
    private val exercise: DetailExerciseEditableViewModel,
    private val onClick: (WorkoutExerciseItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // isCompleted is fixed when the action is built, so the branch follows the state at that
        // moment.
        if (!isCompleted) {
            exercise.updateExerciseState(
                StateExercise.COMPLETED,
                null,
                ExerciseClickHandler(onClick, exercise)
            )
        } else {
            // viewModelScope ties the launched addSerie to the view model's lifetime, not to the
            // caller's.
            exercise.viewModelScope.launch {
                exercise.addSerie()
            }
        }
    }
}
