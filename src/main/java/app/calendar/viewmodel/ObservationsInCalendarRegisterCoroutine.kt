/*
 * Fetches observations for the exercise's idExerciseDetail off the main thread and posts them to
 * the view model's errorMessage.
 */
package app.calendar.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegisterActivityInCalendarViewModel.observationsInCalendarRegisterCoroutine(exercise: Exercise) {
    val observations = withContext(Dispatchers.IO) {
        calendarRepository.getObservationsInCalendarRegister(exercise.idExerciseDetail)
    }
    // Any non-success result clears errorMessage to null.
    if (observations is Resource.Success) {
        errorMessage.value = observations.data
    } else {
        errorMessage.value = null
    }
}
