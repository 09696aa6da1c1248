/*
 * Shows a loading state, waits 300 ms, then asks the view model to fetch the workout; must run
 * inside a coroutine.
 */
package workout.viewmodel

import kotlinx.coroutines.delay

class InitDataContinuation(private val viewModel: WorkoutDetailsInCalendarViewModel) {
    suspend fun run() {
        viewModel.uiState.value = WorkoutDetailsInCalendarViewModel.WorkoutDetailsInCalendarState(
            loading = true,
        )
        delay(300)
        viewModel.fetchWorkout()
    }
}
