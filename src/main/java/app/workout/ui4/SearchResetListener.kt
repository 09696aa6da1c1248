/*
 * For any non-null query, removes the viewmodel's cached booking and reports false; a null query
 * does nothing.
 */
package app.workout.ui4

import workout.viewmodel.BookingWorkoutViewModel

class SearchResetListener(
    val viewModel: BookingWorkoutViewModel,
    val onResult: (Boolean) -> Unit
) : (String?) -> Unit {
    override fun invoke(query: String?) {
        query?.also {
            viewModel.removeCachedBooking()
            onResult(false)
        }
    }
}
