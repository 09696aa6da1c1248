/*
 * Replaces the interval settings of the timer view model and resets its counters to total seconds,
 * then refreshes the UI state.
 */
package workout.viewmodel

import app.intervals.TimeControlData

class TimeControlChangeIntervals(
    private val viewModel: TimeControlViewModel,
    private val intervals: TimeControlData,
) {

    suspend fun invokeSuspend()  {
        viewModel.intervalsData = intervals
        // Rest time feeds the down count and execute time feeds the rest-time fields, as the code
        // pairs them; for example 0 h 1 min 30 s gives 90.
        viewModel.initialDownCount =
            intervals.restTime.hours * 3600 + intervals.restTime.minutes * 60 + intervals.restTime.seconds
        viewModel.currentDownCount =
            intervals.restTime.hours * 3600 + intervals.restTime.minutes * 60 + intervals.restTime.seconds
        viewModel.initialRestTime =
            intervals.executeTime.hours * 3600 + intervals.executeTime.minutes * 60 + intervals.executeTime.seconds
        viewModel.currentRestTime =
            intervals.executeTime.hours * 3600 + intervals.executeTime.minutes * 60 + intervals.executeTime.seconds

        viewModel.updateUiState()
    }
}
