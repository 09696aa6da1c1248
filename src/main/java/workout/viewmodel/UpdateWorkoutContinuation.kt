package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateWorkoutContinuation(private val viewModel: SeeWorkoutViewModel, private val onSuccess: (() -> Unit)?) {
    suspend fun run() {
        viewModel.mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUi(
            loading = true,
        )
        // The update runs on the IO dispatcher, and any result other than Success counts as an
        // error.
        val response = withContext(Dispatchers.IO) { SeeWorkoutUpdate(viewModel).run() }
        if (response is Resource.Success) {
            val preferences = viewModel.workoutSaveableManager.preferences
            // Writing null under the key removes the saved draft after a successful update.
            preferences.sharedPreferences.edit().putString(preferences.preferenceKey, null).apply()
            onSuccess?.invoke()
        } else {
            viewModel.mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUi(
                responseError = true,
            )
        }
    }
}
