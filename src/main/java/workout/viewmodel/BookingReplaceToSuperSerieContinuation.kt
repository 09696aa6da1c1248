/*
 * Swaps oldExercise for the exercise bank item inside the given super serie. The whole
 * workoutItems list is handed to manager on the IO dispatcher.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.replaceExerciseToSuperSerie(
    superSerie: WorkoutSuperSerieItem,
    oldExercise: WorkoutExerciseItem,
    exerciseBankItem: ExerciseBankItem
) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.replaceExerciseToSuperSerie(
            superSerie,
            oldExercise,
            exerciseBankItem,
            workoutItems
        )
    }
    // Runs only after workoutItems holds the list manager returned, so the cached booking includes
    // the replacement.
    saveBookingToCache()
}
