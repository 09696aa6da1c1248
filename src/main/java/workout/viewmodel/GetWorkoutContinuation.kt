/*
 * Fetches the workout by the view model's workoutId on the IO dispatcher, then copies its header
 * fields into basicDataWorkout and its details into workoutItems. Only after that does it publish
 * both in mutableUiState, because the new UI state is built from those two properties and must see
 * the fresh values.
 */
package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the assigned workout when no session of it is kept on the device; a failed request leaves
 * an error state.
 */
internal suspend fun SeeWorkoutViewModel.loadWorkout() {
    when (val result = withContext(Dispatchers.IO) { workoutRepository.getWorkoutInfo(workoutId) }) {
        is Resource.Success -> {
            val data = result.data
            basicDataWorkout = BasicDataWorkout(
                name = data.name,
                workoutId = workoutId,
                description = data.description,
                urlImage = data.urlImage,
                isFavorite = data.isFavorite
            )
            workoutItems = data.details
            // isFavorite is read from the basicDataWorkout just built, so the flag on screen
            // matches the server's answer.
            mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUI(
                basicDataWorkout = basicDataWorkout,
                workoutItems = workoutItems,
                isFavorite = basicDataWorkout.isFavorite
            )
        }
        is Resource.Failure -> mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUI(responseError = true)
    }
}
