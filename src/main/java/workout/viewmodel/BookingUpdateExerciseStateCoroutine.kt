/*
 * Changes one exercise's state in a booking workout. The view model's manager returns a new item
 * list on the IO dispatcher, the view model stores that list, and then it caches the booking.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BookingUpdateExerciseStateCoroutine
 *
 * Coroutine para actualizar el estado de un ejercicio.
 */
internal class BookingUpdateExerciseStateCoroutine(
    private val viewModel: BookingWorkoutViewModel,
    private val exercise: StateExercise,
    private val position: Int,
    private val cancellationReason: CancellationReasonExercise?
) {
    suspend operator fun invoke() {
        viewModel.workoutItems = (
            withContext(Dispatchers.IO) {
                viewModel.manager.updateExerciseState(
                    exercise,
                    position,
                    viewModel.workoutItems,
                    cancellationReason
                )
            }
        )
        // Runs after the assignment, so the cached booking holds the updated list.
        viewModel.saveBookingToCache()
    }
}
