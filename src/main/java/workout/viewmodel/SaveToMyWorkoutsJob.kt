/*
 * Saves the current workout to the user's workouts. A MyWorkoutTemplate is built from
 * viewModel.myWorkout and passed to the repository under workoutId on the IO dispatcher. On
 * success it posts the confirm state and deletes the Pictures folder under the app's files dir,
 * with its files. On failure it posts an error state that refills the form.
 */
package workout.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.viewmodel.SaveToMyWorkoutsViewModel.StateSaveWorkoutUI as SaveWorkoutUiState
import java.io.File

class SaveToMyWorkoutsJob(
    private val viewModel: SaveToMyWorkoutsViewModel
) {
    suspend fun run() {
        val responseResource = withContext(Dispatchers.IO) {
            val myWorkoutTemplate = MyWorkoutTemplate(
                name = viewModel.myWorkout.name,
                isFavorite = viewModel.myWorkout.isFavorite,
                base64photo = viewModel.myWorkout.base64photo
            )
            viewModel.workoutRepository.saveWorkoutToMyWorkouts(
                id = viewModel.workoutId,
                myWorkoutTemplate = myWorkoutTemplate
            )
        }

        if (responseResource is Resource.Success) {
            viewModel._uiState.value = SaveWorkoutUiState(onSavedWorktoutConfirm = true)

            // mkdir creates only this one folder under filesDir, and only if it is missing.
            val tempFileDir = File(viewModel.context.filesDir, "Pictures").apply {
                if (!exists()) {
                    mkdir()
                }
            }

            // The isDirectory check skips deletion when a plain file has that name; a null from
            // listFiles is skipped too, and the folder itself is then deleted.
            if (tempFileDir.isDirectory) {
                tempFileDir.listFiles()?.forEach { file -> file.delete() }
                tempFileDir.delete()
            }
        } else {
            // On failure the form is rebuilt from the current name, favourite flag, photo and
            // image URI, so the user's input is shown again, under the error dialog.
            viewModel._uiState.value = SaveWorkoutUiState(
                loading = false,
                saveError = true,
                myWorkoutData = MyWorkoutTemplate(
                    name = viewModel.myWorkout.name,
                    isFavorite = viewModel.myWorkout.isFavorite,
                    base64photo = viewModel.myWorkout.base64photo
                ),
                imageUri = viewModel.imageUri
            )
        }
    }
}
