/*
 * Runs the block-creation step of the view model's manager on Dispatchers.Default, stores the
 * returned items back on the view model, and then caches the booking.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateNewBlockLambda (private val viewModel: BookingWorkoutViewModel, private val blockName: String) {

    suspend operator fun invoke() {
        viewModel.workoutItems = withContext(Dispatchers.Default) {
            viewModel.manager.createBlock(blockName, viewModel.workoutItems)
        }
        viewModel.saveBookingToCache()
    }
}
