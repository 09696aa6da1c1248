/*
 * Replaces the booking's workout items with the details mapped from a reordered workout DTO, then
 * saves the booking to cache.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import workout.viewmodel.BookingWorkoutViewModel.StateBookingWorkoutUI as StateBookingWorkoutUi

/**
 * Job que actualiza la lista del entrenamiento con el nuevo orden recibido.
 */
class BookingUpdateReorderedWorkoutJob(
    private val viewModel: BookingWorkoutViewModel,
    private val workoutDto: WorkoutDataDto
) {
    suspend fun run() {
        // The whole UI state is swapped for a new one built with loading = true, so no field of
        // the earlier state is carried over.
        viewModel.stateFlow.value = StateBookingWorkoutUi(loading = true)
        viewModel.workoutItems = workoutDto.toWorkoutUiData().details
        viewModel.saveBookingToCache()
    }
}
