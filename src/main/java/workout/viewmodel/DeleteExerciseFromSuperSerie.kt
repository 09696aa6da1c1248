/*
 * Removes an exercise from a super serie: the manager builds the new item list on the IO
 * dispatcher and it replaces the view model's items.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteExerciseFromSuperSerie(
    private val viewModel: BookingWorkoutViewModel,
    private val superSerie : WorkoutSuperSerieItem,
    private val exercise: WorkoutExerciseItem,
) {

    suspend fun invokeSuspend()  {
        viewModel.workoutItems = withContext(Dispatchers.IO) {
            viewModel.manager.deleteExerciseFromSuperSerie(superSerie,exercise, viewModel.workoutItems)
        }
        // Runs after the assignment, so the cache holds the updated list.
        viewModel.saveBookingToCache()
    }
}
