/*
 * Rebuilds the booking's items after a super serie is reordered. manager.updateSuperSerie runs on
 * IO with the item, its exercises and the current list, and the result then replaces workoutItems
 * and is saved to cache.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateReorderedSuperSerieJob(
    private val viewModel: BookingWorkoutViewModel,
    private val item: WorkoutSuperSerieItem
) {
    suspend fun run() {
        val updatedItems = withContext(Dispatchers.IO) {
            viewModel.manager.updateSuperSerie(
                item,
                item.exercises,
                viewModel.workoutItems
            )
        }
        // Assigned after the IO block returns, back in the calling coroutine's context, and before
        // saving, so the cache gets the updated list.
        viewModel.workoutItems = updatedItems
        viewModel.saveBookingToCache()
    }
}
