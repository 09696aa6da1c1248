/*
 * Replaces the UI state with one built only from workoutItems and basicDataWorkout, leaving every
 * other field at its default.
 */
package workout.viewmodel

import workout.viewmodel.SeeWorkoutViewModel.StateSeeWorkoutUI as StateSeeWorkoutUi

private fun SeeWorkoutViewModel.closeDialog() {
    mutableUiState.value = StateSeeWorkoutUi(
        workoutItems = workoutItems,
        basicDataWorkout = basicDataWorkout,
        isFavorite = basicDataWorkout.isFavorite
    )
}
