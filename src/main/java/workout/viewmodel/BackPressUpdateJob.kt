/*
 * Saves the workout when the user presses back. It shows a loading state, then runs
 * SeeWorkoutUpdate on the IO dispatcher, and clears the saveable workout only if the result is
 * Resource.Success.
 */
package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.viewmodel.SeeWorkoutViewModel.StateSeeWorkoutUI as StateSeeWorkoutUi

class BackPressUpdateJob(
    private val viewModel: SeeWorkoutViewModel,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        viewModel.mutableUiState.value = StateSeeWorkoutUi(loading = true)
        val isSuccess = withContext(Dispatchers.IO) { SeeWorkoutUpdate(viewModel)() }
        if (isSuccess is Resource.Success) {
            viewModel.workoutSaveableManager.clearWorkout()
        }
        // This runs whatever the result, so the caller always learns that the job has ended.
        onFinished()
    }
}
