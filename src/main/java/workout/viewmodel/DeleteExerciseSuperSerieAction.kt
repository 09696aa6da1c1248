/*
 * Removes one exercise from a super series in the workout being created, computes the new list off
 * the main thread, then refreshes the workout through processWorkout.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteExerciseSuperSerieAction(
    private val viewModel: CreateNewWorkoutViewModel,
    private val superSerieItem: WorkoutSuperSerieItem,
    private val exerciseItem: WorkoutExerciseItem
) {
    suspend operator fun invoke() {
        // The manager works from the current workoutItems and its returned list replaces them;
        // processWorkout runs only after this assignment.
        viewModel.workoutItems = withContext(Dispatchers.IO) {
            viewModel.manager.deleteExerciseFromSuperSerie(
                selectedSuperSerieItem = superSerieItem,
                selectedExercise = exerciseItem,
                workoutItems = viewModel.workoutItems
            )
        }
        viewModel.processWorkout(false, false)
    }
}
