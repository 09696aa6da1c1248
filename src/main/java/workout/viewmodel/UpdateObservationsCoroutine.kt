/*
 * Sets the observation text on the view model's exercise and publishes a new ui state that wraps
 * that exercise.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateObservationsCoroutine(
    private val viewModel: DetailExerciseEditableViewModel,
    private val observation: String
) {
    suspend fun update() {
        val exercise = withContext(Dispatchers.IO) {
            // The object read from viewModel.exercise is changed and returned, then assigned back
            // to the same property.
            val exercise = viewModel.exercise
            exercise.observationMember = observation
            exercise
        }
        viewModel.exercise = exercise
        viewModel.uiState.value = DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState(
            exercise = viewModel.exercise
        )
    }
}
