package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine of BookingWorkoutViewModel.addExercisesToSuperSerie.
 * Runs the supersérie addition logic on the IO dispatcher, then updates the flow.
 */
internal suspend fun addExercisesToSuperSerieCoroutine(
    viewModel: BookingWorkoutViewModel,
    superSerieItem: WorkoutSuperSerieItem,
    exercises: List<ExerciseBankItem>
) {
    // Computed on IO and assigned back in the caller's context, so the cache write sees the added
    // exercises.
    viewModel.workoutItems = withContext(Dispatchers.IO) {
        viewModel.manager.addExercisesToSuperSerie(
            superSerieItem,
            exercises,
            viewModel.workoutItems
        )
    }
    // Runs only after the new list is stored, so the cache holds the updated items.
    viewModel.saveBookingToCache()
}
