/*
 * Resets both countdown counters to a new rest duration in seconds, stores it, then refreshes the
 * UI.
 */
package workout.viewmodel

import time.TimeValue

internal fun TimeControlViewModel.changeRestTimeValue(timeValue: TimeValue) {
    // Converts to total seconds: 1h 2m 3s gives 3723.
    initialDownCount = timeValue.hours * 3600 + timeValue.minutes * 60 + timeValue.seconds
    currentDownCount = timeValue.hours * 3600 + timeValue.minutes * 60 + timeValue.seconds
    intervalsData.restTime = timeValue
    updateUiState()
}
