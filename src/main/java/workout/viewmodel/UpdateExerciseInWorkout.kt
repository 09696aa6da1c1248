/*
 * Updates one exercise in a workout being created: the manager computes the new list on the IO
 * dispatcher, it replaces the view model's items, and processWorkout then runs.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateExerciseInWorkout(
    private val viewModel: CreateNewWorkoutViewModel,
    private val exercise: WorkoutExerciseItem,
) {

    suspend fun invokeSuspend()  {
        viewModel.workoutItems = withContext(Dispatchers.IO) {
            viewModel.manager.updateExercise(exercise, viewModel.workoutItems)
        }
        viewModel.processWorkout(false, false)
    }
}
