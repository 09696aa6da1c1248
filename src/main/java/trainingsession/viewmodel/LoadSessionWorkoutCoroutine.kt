/*
 * Loads one workout session for a week from the training repository on the IO dispatcher and
 * stores it as routineSession. It then rebuilds sessionExercises through loadSessionExercises and
 * posts a new list copied from sessionExercises on exercisesLiveData, so observers do not hold the
 * view model's own list. A Resource.Failure posts an empty list, and any other non-success result
 * posts nothing.
 */
package trainingsession.viewmodel

import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

internal class LoadSessionWorkoutCoroutine(
    private val viewModel: WorkoutSessionViewModel,
    private val sessionId: Int,
    private val weekNumber: Int,
) {
    suspend operator fun invoke() {
        val routineSessionResource = withContext(Dispatchers.IO) {
            viewModel.trainingRepository.getWorkoutSession(
                sessionId, weekNumber,
            )
        }

        if (routineSessionResource is Resource.Success) {
            viewModel.routineSession = routineSessionResource.data
            viewModel.sessionExercises.clear()

            WorkoutSessionViewModel.loadSessionExercises(viewModel).run {
                viewModel.exercisesLiveData.value = arrayListOf<Exercise>().apply {
                    addAll(viewModel.sessionExercises)
                }
            }
        } else if (routineSessionResource is Resource.Failure) {
            viewModel.exercisesLiveData.value = arrayListOf()
        }
    }
}
