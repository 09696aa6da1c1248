package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine of SeeWorkoutViewModel.deleteExerciseToSuperSerie.
 * Runs the supersérie deletion logic on the IO dispatcher, then processes the workout.
 */
internal suspend fun deleteExerciseToSuperSerieCoroutine(
    viewModel: SeeWorkoutViewModel,
    superSerieItem: WorkoutSuperSerieItem,
    exerciseItem: WorkoutExerciseItem
) {
    // The list is computed on IO and assigned back in the caller's context, so processWorkout
    // reads the updated items.
    viewModel.workoutItems = withContext(Dispatchers.IO) {
        viewModel.manager.deleteExerciseFromSuperSerie(
            superSerieItem,
            exerciseItem,
            viewModel.workoutItems
        )
    }
    // Must follow the assignment or the deletion would not be processed.
    viewModel.processWorkout(false, false)
}
