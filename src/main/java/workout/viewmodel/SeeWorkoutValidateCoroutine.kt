/*
 * Validates a workout in two steps. It first runs SeeWorkoutUpdate on the IO dispatcher, and only
 * if that succeeds clears the saved workout entry in shared preferences and sends the validation
 * with the given rpe. The UI state goes to loading first, then to validated or to an error state
 * depending on which step fails.
 */
package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.viewmodel.SeeWorkoutViewModel.StateSeeWorkoutUI as StateSeeWorkoutUi

internal suspend fun SeeWorkoutViewModel.setWorkoutValidate(validate: Int?) {
    mutableUiState.value = StateSeeWorkoutUi(loading = true)

    when (withContext(Dispatchers.IO) { SeeWorkoutUpdate(this@setWorkoutValidate)() }) {
        is Resource.Success -> {
            // Writing null under the key removes the stored value, and apply() commits the change
            // asynchronously.
            workoutSaveableManager.preferencesStorage
                .sharedPreferences
                .edit()
                .putString(workoutSaveableManager.preferencesStorage.key, null)
                .apply()
            when (withContext(Dispatchers.IO) {
                workoutRepository.setValidateWorkout(id = workoutId, rpe = validate)
            }) {
                is Resource.Success -> {
                    mutableUiState.value =
                        StateSeeWorkoutUi(
                            loading = false,
                            isWorkoutValidate = true
                        )
                }

                else -> {
                    mutableUiState.value = StateSeeWorkoutUi(
                        loading = false,
                        responseError = true,
                    )
                }
            }
        }

        else -> {
            mutableUiState.value = StateSeeWorkoutUi(
                responseError = true,
            )
        }
    }

}
