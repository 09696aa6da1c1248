/*
 * Copies the view model's workoutUiData name and details into its basicData and workoutItems
 * fields, then publishes one State built from those same values.
 */
package workout.viewmodel

class LoadReorderableWorkoutCoroutine(private val viewModel: ReorderableWorkoutViewModel) {

    fun load() {
        val basicDataWorkout = BasicDataWorkout(
            name = viewModel.workoutUiData.name
        )
        viewModel.basicData = basicDataWorkout
        viewModel.workoutItems = viewModel.workoutUiData.details
        viewModel.uiState.value = ReorderableWorkoutViewModel.State(
            basicDataWorkout = basicDataWorkout,
            workoutItems = viewModel.workoutItems
        )
    }

}
