/*
 * Replaces the save screen's UI state with one showing no save error, rebuilt from the view
 * model's image URI and its current workout name, favorite flag and photo.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate

class CloseDialogContinuation(private val viewModel: SaveToMyWorkoutsViewModel) {
    fun run() {
        viewModel._uiState.value = SaveToMyWorkoutsViewModel.StateSaveWorkoutUI(
            saveError = false,
            imageUri = viewModel.imageUri,
            myWorkoutData = MyWorkoutTemplate(
                viewModel.myWorkout.name,
                viewModel.myWorkout.isFavorite,
                viewModel.myWorkout.base64photo,
            ),
        )
    }
}
