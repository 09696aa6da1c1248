/*
 * Performs the same two steps as ExerciseItemSelectAction: it sets expandedState to false, then
 * forwards the view model's exercise to onExerciseSelected.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workout.viewmodel.DetailExerciseEditableViewModel

internal class ExerciseItemTapAction(
    private val expandedState: MutableState<Boolean>,
    private val workoutExercise: DetailExerciseEditableViewModel,
    private val onExerciseSelected: (WorkoutExerciseItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onExerciseSelected(workoutExercise.exercise)
    }
}
