/*
 * Stores the chosen type's value in timerTypeId and refreshes the UI state.
 */
package workout.viewmodel

import app.workout.ui4.TimerType

internal fun TimeControlViewModel.changeSelectedType(type : TimerType) {
    timerTypeId = type.value
    updateUiState()
}
