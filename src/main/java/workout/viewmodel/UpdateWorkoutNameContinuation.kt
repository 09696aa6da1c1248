/*
 * Renames the workout template and republishes the UI state with a fresh template copy, keeping
 * the current image URI and photo.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import workout.viewmodel.SaveToMyWorkoutsViewModel.StateSaveWorkoutUI as SaveToMyWorkoutsUiState

internal fun SaveToMyWorkoutsViewModel.updateWorkoutName(name: String) {
    myWorkout.name = name
    val template = myWorkout
    _uiState.value = SaveToMyWorkoutsUiState(
        imageUri = imageUri,
        myWorkoutData = MyWorkoutTemplate(template.name, template.isFavorite, template.base64photo)
    )
}
