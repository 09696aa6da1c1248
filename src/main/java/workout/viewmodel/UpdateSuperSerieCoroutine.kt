/*
 * Applies an exercise update inside a super-serie. The manager gets the super-serie, the exercise
 * and the current items, and returns a new item list on the IO dispatcher. The view model keeps
 * that list and runs processWorkout with both flags false, as the rename path does.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateSuperSerieCoroutine(
    private val viewModel: SeeWorkoutViewModel,
    private val superSerieItem: WorkoutSuperSerieItem,
    private val exerciseItem: WorkoutExerciseItem
) {
    suspend fun update() {
        val workoutItems: List<WorkoutItem> = withContext(Dispatchers.IO) {
            val updateSeeWorkoutViewModel = viewModel.manager.updateExerciseInSuperSerie(
                superSerieItem = superSerieItem,
                exerciseItem = exerciseItem,
                workoutItems = viewModel.workoutItems
            )
            updateSeeWorkoutViewModel
        }
        viewModel.workoutItems = workoutItems
        viewModel.processWorkout(false, false)
    }
}
