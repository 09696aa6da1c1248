/*
 * A no-argument action that replaces the view model's UI state with a fresh StateSeeWorkoutUI
 * built from its current basic data and workout items, then passes its workoutId to onChange.
 */
package app.workout.ui4

import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.SeeWorkoutViewModel.StateSeeWorkoutUI

/**
 * Reinicia el estado UI en el filterViewModel y notifica su workoutId.
 */
class ResetFilterAction(
    private val filterViewModel: SeeWorkoutViewModel,
    private val onChange: (String) -> Unit
    ) : () -> Unit {
    override fun invoke() {
        // Any other StateSeeWorkoutUI fields take their constructor defaults, so they are reset.
        filterViewModel.mutableUiState.value = StateSeeWorkoutUI(
            basicDataWorkout = filterViewModel.basicDataWorkout,
            workoutItems = filterViewModel.workoutItems
        )
        // This runs after the state has been replaced.
        onChange(filterViewModel.workoutId)
    }
}
