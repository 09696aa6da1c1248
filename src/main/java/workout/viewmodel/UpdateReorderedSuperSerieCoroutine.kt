/*
 * Applies the exercise order already held in a super series to the view model's workout items on
 * the IO dispatcher, then calls processWorkout with both flags false.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UpdateReorderedSuperSerieCoroutine
 *
 * Coroutine para actualizar el orden de ejercicios dentro de una super serie.
 */
internal class UpdateReorderedSuperSerieCoroutine(
    private val viewModel: SeeWorkoutViewModel,
    private val superSerie: WorkoutSuperSerieItem
) {
    suspend operator fun invoke() {
        viewModel.workoutItems =
            withContext(Dispatchers.IO) {
                // The exercise list is read from the super series itself, so any reordering must
                // already be applied to it before invoke runs.
                val exercises: List<WorkoutExerciseItem> = superSerie.exercises
                viewModel.manager.updateSuperSerie(
                    superSerie,
                    exercises,
                    viewModel.workoutItems
                )
            }
        viewModel.processWorkout(false, false)
    }
}
