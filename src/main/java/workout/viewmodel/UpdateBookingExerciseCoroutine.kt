/*
 * Asks the booking view model's manager, on the IO dispatcher, for a new item list with the given
 * exercise applied, then stores that list back and saves the booking to cache.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBookingExerciseCoroutine(
    private val viewModel: BookingWorkoutViewModel,
    private val exerciseItem: WorkoutExerciseItem
) {
    suspend fun update() {
        val workoutItems: List<WorkoutItem> = withContext(Dispatchers.IO) {
            val updateSeeWorkoutViewModel = viewModel.manager.updateExercise(
                exerciseItem = exerciseItem,
                workoutItems = viewModel.workoutItems
            )
            updateSeeWorkoutViewModel
        }
        // The assignment and the cache save both run on the caller's context, after withContext
        // has returned the list.
        viewModel.workoutItems = workoutItems
        viewModel.saveBookingToCache()
    }
}
