/*
 * Cancels a workout entry through the training repository and, only if that returns
 * Resource.Success, reloads the session and rebuilds sessionExercises with loadSessionExercises.
 * It then posts on selectedExerciseLiveData the exercise whose idExerciseDetail equals
 * exerciseDetailId. The two repository calls run on the IO dispatcher one after the other; a
 * non-success from either call posts null, as does a reload in which no exercise matches.
 */
package trainingsession.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

internal class PlaceSelectionCallback(
    private val viewModel: WorkoutSessionViewModel,
    private val sessionId: Int,
    private val exerciseDetailId: Long,
    private val weekIndex: Int,
    private val workoutHeaderId: Int,
    private val dayIndex: Int,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.trainingRepository.cancelWorkout(
                numberWeek = sessionId,
                numberDay = weekIndex,
                idWorkoutHeader = exerciseDetailId,
            )
        }.run {
            if (this !is Resource.Success) {
                viewModel.selectedExerciseLiveData.value = null

                // This return leaves invoke itself, not only the run block, so no reload is
                // attempted after a failed cancel.
                return
            }
        }

        withContext(Dispatchers.IO) {
            viewModel.trainingRepository.getWorkoutSession(
                numberWeek = workoutHeaderId, numberDay = dayIndex,
            )
        }.run {
            if (this is Resource.Success) {
                viewModel.sessionExercises.clear()
                viewModel.routineSession = data

                WorkoutSessionViewModel.loadSessionExercises(viewModel).apply {
                    viewModel.selectedExerciseLiveData.value = viewModel.sessionExercises.firstOrNull {
                        it.idExerciseDetail == exerciseDetailId
                    }
                }
            } else {
                viewModel.selectedExerciseLiveData.value = null
            }
        }
    }
}
