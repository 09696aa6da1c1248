/*
 * Appends bank exercises to the view model's workout items on the IO dispatcher, stores the
 * returned list, then re-runs processWorkout.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddExerciseAction(
    private val viewModel: SeeWorkoutViewModel,
    private val exercises: List<ExerciseBankItem>
) {
    suspend operator fun invoke() {
        // The list is assigned after the IO call returns, so processWorkout reads the updated
        // items.
        viewModel.workoutItems = withContext(Dispatchers.IO) {
            viewModel.manager.addExercises(
                newExercises = exercises,
                workoutItems = viewModel.workoutItems
            )
        }
        viewModel.processWorkout(false, false)
    }
}
