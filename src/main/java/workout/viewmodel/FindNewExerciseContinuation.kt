/*
 * Reloads the exercise bank on the IO dispatcher. It stores the bank and refilters only on an HTTP
 * 200 reply. On failure it switches state to a no-data error.
 */
package workout.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.workout.exercisesbank.isEmpty
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddOrReplaceExerciseViewModel.findNewExercise() {
    val filterBankResult = withContext(Dispatchers.IO) {
        // Sends 0 only when a bank is held and empty; a null or non-empty bank sends null.
        exercisesBankRepository.getExercisesVersion(if (exercisesBank?.isEmpty() == true) 0 else null)
    }
    when (filterBankResult) {
        is Resource.Success -> {
            with(filterBankResult.data) {
                if (first == HttpURLConnection.HTTP_OK) {
                    exercisesBank = second
                    filterExercise(null)
                }
            }
        }
        is Resource.Failure -> _state.value =
            AddOrReplaceExerciseViewModel.AddOrReplaceExerciseState(
                errorNotData = true
            )
        else -> {}
    }
}
