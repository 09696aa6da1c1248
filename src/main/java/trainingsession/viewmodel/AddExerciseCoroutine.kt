/*
 * Sends one exercise detail to the repository on the IO dispatcher, wrapped as a one-item list for
 * the given session, week and day. When the call returns, it writes true to the view model's
 * exerciseSavedLiveData only for a Resource.Success, and false for any other result.
 */
package trainingsession.viewmodel

import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

internal class AddExerciseCoroutine(
    private val viewModel: AddOrReplaceExerciseViewModel,
    private val sessionId: Int,
    private val exerciseDetailId: Int,
    private val weekNumber: Int,
    private val dayNumber: Int,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // sessionId is passed both as the session argument and as the idWorkoutHeader of the
            // single AddExercise.
            viewModel.addOrReplaceExerciseRepository.addExerciseActivityOrSportSession(
                sessionId,
                arrayListOf(
                    AddExercise(
                        exerciseDetailId = exerciseDetailId,
                        idWorkoutHeader = sessionId,
                        numberWeek = weekNumber,
                        numberDay = dayNumber,
                    ),
                ),
            )
        }.run {
            viewModel.exerciseSavedLiveData.value = this is Resource.Success
        }
    }
}
