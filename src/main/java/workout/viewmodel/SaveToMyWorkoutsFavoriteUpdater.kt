package workout.viewmodel

import android.net.Uri
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate

/**
 * Applies a favourite toggle to the view model's workout and republishes its UI state.
 */
class SaveToMyWorkoutsFavoriteUpdater(
    private val viewModel: SaveToMyWorkoutsViewModel,
    private val newFavorite: Boolean,
) {
    fun updateFavorite() {
        // Set the flag first, so the template built below reads the new value.
        viewModel.myWorkout.isFavorite = newFavorite
        // The UI state is rebuilt from its defaults, keeping only the template and the image
        viewModel._uiState.value = SaveToMyWorkoutsViewModel.StateSaveWorkoutUI(
            myWorkoutData = MyWorkoutTemplate(
                viewModel.myWorkout.name,
                viewModel.myWorkout.isFavorite,
                viewModel.myWorkout.base64photo,
            ),
            imageUri = viewModel.imageUri
        )
    }
}
