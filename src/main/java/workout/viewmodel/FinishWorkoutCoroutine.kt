/*
 * Finishes the booking on the IO dispatcher, then calls onResult with the success data, or with
 * null for any other Resource.
 */
package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateNewWorkoutViewModel.finishWorkout(onResult: (String?) -> Unit) {
    val response =
        withContext(Dispatchers.IO) { finishWorkoutResult() }
    when (response) {
        is Resource.Success -> onResult(response.data)
        else -> onResult(null)
    }
}
