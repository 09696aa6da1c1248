/*
 * Renames the item at position: the manager builds a new item list on the IO dispatcher, the view
 * model stores it, and processWorkout then runs with both flags false.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateNameItemCoroutine(
    private val viewModel: SeeWorkoutViewModel,
    private val name: String,
    private val position: Int
) {
    suspend fun update() {
        val workoutItems: List<WorkoutItem> = withContext(Dispatchers.IO) {
            // position goes through unchanged as indexItem, and nothing here checks its range.
            val updateSeeWorkoutViewModel = viewModel.manager.updateItemName(
                indexItem = position,
                workoutItems = viewModel.workoutItems,
                newName = name
            )
            updateSeeWorkoutViewModel
        }
        viewModel.workoutItems = workoutItems
        viewModel.processWorkout(false, false)
    }
}
