/*
 * Shows loading, runs SeeWorkoutUpdate on the IO dispatcher, and on success clears the stored
 * saveable workout and calls onSuccess; any other result sets a response error.
 */
package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateWorkoutContinuation(private val viewModel: SeeWorkoutViewModel, private val onSuccess: (() -> Unit)?) {
    suspend fun run() {
        viewModel.mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUI(
            loading = true,
        )
        val response = withContext(Dispatchers.IO) { SeeWorkoutUpdate(viewModel)() }
        if (response is Resource.Success) {
            val preferences = viewModel.workoutSaveableManager.preferencesStorage
            // Putting null removes the key; apply() writes asynchronously.
            preferences.sharedPreferences.edit().putString(preferences.key, null).apply()
            onSuccess?.invoke()
        } else {
            viewModel.mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUI(
                responseError = true,
            )
        }
    }
}
