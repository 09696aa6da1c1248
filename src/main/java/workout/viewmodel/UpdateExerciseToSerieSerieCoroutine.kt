/*
 * Updates an exercise inside a super series of a booking workout. On the IO dispatcher the manager
 * gets the super series, the exercise and the current items. Its result becomes the view model's
 * items, and the booking is then saved to cache.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UpdateExerciseToSerieSerieCoroutine
 *
 * Coroutine para actualizar un ejercicio dentro de una super serie.
 */
internal class UpdateExerciseToSerieSerieCoroutine(
    private val viewModel: BookingWorkoutViewModel,
    private val superSerie: WorkoutSuperSerieItem,
    private val exercise: WorkoutExerciseItem
) {
    suspend operator fun invoke() {
        viewModel.workoutItems = (
            withContext(Dispatchers.IO) {
                viewModel.manager.updateExerciseInSuperSerie(
                    superSerie,
                    exercise,
                    viewModel.workoutItems
                )
            }
        )
        viewModel.saveBookingToCache()
    }
}
