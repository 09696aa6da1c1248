/*
 * Saves the favorite flag for workoutId on the IO dispatcher. On success it mirrors the flag in
 * basicDataWorkout and reprocesses the workout without reordering; otherwise it publishes a state
 * holding only favoriteIsError.
 */
package workout.viewmodel

import workout.viewmodel.SeeWorkoutViewModel.StateSeeWorkoutUI as StateSeeWorkoutUi

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeeWorkoutViewModel.setFavoriteWorkout(isFavorite: Boolean) {
    val result = withContext(Dispatchers.IO) {
        workoutRepository.setFavoriteWorkout(
            id = workoutId,
            isFavorite = isFavorite
        )
    }
    if (result is Resource.Success) {
        // The local flag changes only after the repository reports success.
        basicDataWorkout.isFavorite = isFavorite
        processWorkout(false, false)
    } else {
        mutableUiState.value = StateSeeWorkoutUi(
            favoriteIsError = true
        )
    }
}
