/*
 * Loads the workout template for the booking screen on the IO dispatcher and publishes it. On
 * success it stores the basic data and item list in the view model and emits them as UI state. Any
 * other result emits a state with only the error flag set.
 */
package workout.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.viewmodel.BookingWorkoutViewModel.StateBookingWorkoutUI as StateBookingWorkoutUi

internal suspend fun BookingWorkoutViewModel.getWorkout() {
    when (val result = withContext(Dispatchers.IO) {
        // A missing workout id is sent to the repository as "0" rather than skipping the request.
        val id = accessToWorkout.idWorkout ?: "0"
        workoutRepository.getWorkoutTemplateInfo(id)
    }) {
        is Resource.Success -> {
            val data = result.data
            basicData = BasicDataWorkout(
                name = data.name,
                description = data.description,
                urlImage = data.urlImage,
                isFavorite = data.isFavorite
            )
            workoutItems = data.details
            stateFlow.value = StateBookingWorkoutUi(
                basicDataWorkout = basicData,
                workoutItems = data.details
            )
        }

        else -> {
            stateFlow.value = StateBookingWorkoutUi(
                responseError = true
            )
        }
    }

}
