/*
 * Backs the screen that saves a workout to the user's own list. One state flow publishes loading,
 * save error, photo permission, the chosen image and the template data. When the photo permission
 * changes, it is stored and republished together with the current image and template.
 */
package workout.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.PhotoPermissionStatus
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.workout.WorkoutV2Repository as WorkoutRepository

class SaveToMyWorkoutsViewModel(
    argsWorkoutId: String,
    internal val context: Context,
    internal val workoutRepository: WorkoutRepository,
) : ViewModel() {

    data class StateSaveWorkoutUI(
        val loading: Boolean = false,
        val saveError: Boolean = false,
        val permissions: PhotoPermissionStatus? = null,
        val imageUri: Uri? = null,
        val myWorkoutData: MyWorkoutTemplate = MyWorkoutTemplate(),
        val onSavedWorktoutConfirm: Boolean = false
    )

    internal val workoutId = argsWorkoutId
    internal val _uiState = MutableStateFlow(StateSaveWorkoutUI())
    val uiState = _uiState.asStateFlow()

    /**
     * Working template being edited. Published states carry a copy of it built from its name,
     * photo and favorite flag.
     */
    internal val myWorkout = MyWorkoutTemplate()
    private var permissions: PhotoPermissionStatus? = null
    internal var imageUri: Uri? = null

    fun updatePermissionsGranted(status: PhotoPermissionStatus) {
        viewModelScope.launch {
            permissions = status
            // A whole new state is built here, so loading, saveError and onSavedWorktoutConfirm go
            // back to false whenever the permissions change.
            _uiState.value = StateSaveWorkoutUI(
                permissions = permissions,
                imageUri = imageUri,
                myWorkoutData = myWorkout.copy(
                    name = myWorkout.name,
                    base64photo = myWorkout.base64photo,
                    isFavorite = myWorkout.isFavorite
                )
            )
        }
    }
}
