/*
 * Runs the screen that saves a finished workout session and owns the launchers for the session
 * photo. The view model is built from the workoutId extra. photoUri must hold a target URI before
 * the camera flow starts: granting camera permission launches TakePicture into that URI, and a
 * successful capture stores it as a taken photo. A gallery pick stores the chosen URI instead.
 */
package com.zalnerix.workout.activities

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import app.workout.ui4.PhotoSourceAction
import app.callbacks3.OperationResultDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import compose.effects.Content
import workout.viewmodel.SaveToMyWorkoutsViewModel
import workout.viewmodel.setNewSessionPhotoUri

class SaveWorkoutSessionActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    val viewModel: SaveToMyWorkoutsViewModel by viewModel(
        parameters = WorkoutIdArgsProvider(this)
    )
    var sessionState: PhotoSourceAction? = null


    var photoUri: Uri? = null

    /**
     * These launchers are registered in property initializers, which run at construction, before
     * the activity starts, as registerForActivityResult requires.
     */
    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // TakePicture reports only success; the image was written to the URI given at
                // launch, so photoUri is the value stored.
                photoUri?.let { viewModel.setNewSessionPhotoUri(it, PhotoSourceAction.TakePhotoAction) }
            }
        }

    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            viewModel.setNewSessionPhotoUri(uri, PhotoSourceAction.ChoosePhotoGalleryAction)
        }

    /**
     * With every permission granted, the camera gets a new image file's URI (the first commit's
     * OperationResultDispatcher case 14) or the gallery opens; a denial shows the settings dialog once
     * the system no longer asks.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), OperationResultDispatcher(14, this))

    /**
     * If permission is denied or photoUri is null, the flow ends with no capture.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                photoUri?.let {
                    takePictureLauncher.launch(it)
                }
            }
        }

    val permissions =
        arrayOf(Manifest.permission.CAMERA, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content {
                SaveWorkoutScreenContent(this@SaveWorkoutSessionActivity)()
            }
        }
    }

}
