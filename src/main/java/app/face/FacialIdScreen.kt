/*
 * Runs the facial ID photo capture flow. The intro screen's start button asks for camera
 * permission. Once it is granted, a new image file is created and its URI is kept on the view
 * model. The camera writes to that URI, and after a successful capture the edit-image screen opens
 * on it. The edited result goes to `savePhotoToFacialId`, which receives a setter for the success
 * dialog. While the view model's `saving` flow is true, a loading view replaces the intro screen.
 * A denied permission shows a dialog that can retry the request or open the app's settings page.
 */
package app.face

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.facerecognition.FaceRecognitionConfigViewModel
import app.imagepicker.CameraFacingContract
import app.imagepicker.EditImageContract
import app.imagepicker.EditImageObject
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import org.koin.androidx.compose.koinViewModel
import ui.components.DialogScreenConfig
import ui.components.IconTextButton
import loading.LoadingView
import ui.components.PlayerTopBar
import ui.components.ResultDialog
import ui.components.ToolbarConfig
import app.dialog.TwoButtonDialog
import utils.ImageFileUtils

/**
 * Static intro screen whose only actions are the two callbacks it receives. The body gets the
 * scaffold's padding values through `instructionsContent`.
 */
@Composable
fun FacialIdIntroContent(
    onBackPressed: () -> Unit,
    onStart: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            PlayerTopBar(
                config = ToolbarConfig(
                    titleText = stringResource(R.string.txt_id_facial),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = colorResource(R.color.white)
                )
            )
        },
        bottomBar = {
            IconTextButton(
                text = stringResource(R.string.btn_txt_start),
                onClickButton = onStart
            )
        },
        content = { instructionsContent(it) }
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FacialIdCameraScreen(
    onBackPressed: () -> Unit,
    onNavWithPhoto: () -> Unit,
    viewModel: FaceRecognitionConfigViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // Wrapped in `BooleanStateSetter` and given to the view model, so the save step can open this
    // dialog. Only the dialog's button closes it.
    val openSuccessDialog = remember { mutableStateOf(false) }
    // Set to true by a denied permission result. It is cleared by a granted result or the cancel
    // button.
    val showPermissionAlert = remember { mutableStateOf(false) }

    // Declared before `launcher` because the camera callback refers to it.
    val editImageLauncher =
        androidx.activity.compose.rememberLauncherForActivityResult(EditImageContract()) {
            viewModel.savePhotoToFacialId(
                it,
                BooleanStateSetter(openSuccessDialog),
                context
            )
        }

    val launcher = rememberLauncherForActivityResult(
        CameraFacingContract()
    ) { sucess: Boolean ->
        if (sucess) {
            // The camera result only carries a success flag, so the photo's location comes from
            // the URI stored by `openCamera`. If that URI is null, the edit step is skipped.
            viewModel.imageUri?.let {
                editImageLauncher.launch(
                    EditImageObject(
                        it,
                        typeImageAction = 2
                    )
                )
            }
        }
    }

    // Each call makes a new image file. The URI is stored before launching so the result callback
    // above can read it back.
    val openCamera = {
        val uri = ImageFileUtils.getUriForFile(
            context = context,
            imageFile = ImageFileUtils.createImageFile(context)
        )
        viewModel.imageUri = uri
        launcher.launch(uri)
    }

    // The result callback handles both the first request and the retry from the permission dialog.
    val cameraPermissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
        onPermissionResult = { status ->
            if (status) {
                showPermissionAlert.value = false
                openCamera()
            } else {
                showPermissionAlert.value = true
            }
        }
    )

    // Any value other than true, including false, shows the intro screen.
    when (viewModel.saving.collectAsState().value) {
        true -> {
            LoadingView()
        }
        else -> {
            FacialIdIntroContent(
                onBackPressed = onBackPressed,
                onStart = {
                    cameraPermissionState.launchPermissionRequest()
                },
            )
        }
    }

    // The message and confirm action follow the live permission status. When permission is
    // granted, confirming asks again. Otherwise it leads to the app's settings page, where the
    // user can grant permission by hand.
    TwoButtonDialog(
        showDialog = showPermissionAlert.value,
        title = stringResource(R.string.txt_information_label),

        infoMsg =
        if (cameraPermissionState.status.isGranted)
            stringResource(R.string.txt_permission_take_photo_facial_id)
        else
            stringResource(R.string.txt_permission_take_photo_facial_id_settings),
        textBtnConfirm =
        if (cameraPermissionState.status.isGranted)
            stringResource(R.string.txt_ok)
        else
            stringResource(R.string.btn_txt_settings),
        onClickBtnConfirm =  {
           if (cameraPermissionState.status.isGranted)
                cameraPermissionState.launchPermissionRequest()
            else {
               // Permission denied: open the app's system settings page
               Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).let {
                   // Needed so the launch also works when the composition's context is not an
                   // Activity.
                   it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                   // The "package" scheme with this app's package name selects this app's details
                   // page in system settings.
                   it.data = Uri.fromParts(
                       "package",
                       context.packageName,
                       null
                   )
                   context.startActivity(it)
               }
            }
        },
        textBtnCancel = stringResource(R.string.btn_txt_cancel),
        onClickBtnCancel = {
            showPermissionAlert.value = false
        }
    )

    // Shown after a successful save. Its button navigates on before hiding the dialog.
    ResultDialog(
        showDialog = openSuccessDialog.value,
        type = LevelResultScreen.SUCCESS,
        dialogScreenConfig = DialogScreenConfig(
            title = "",
            subtitle = stringResource(R.string.txt_is_your_best_photo),
            descriptionText = stringResource(R.string.txt_facialid_is_ok),
            textButton1 = stringResource(R.string.btn_txt_it_is_understood),
            onClickButton1 = {
                onNavWithPhoto()
                openSuccessDialog.value = false
            }
        ),
        onBackClick =  EmptyAction
    )
}

/**
 * Reusable no-op callback, used here as the result dialog's back handler.
 */
private object EmptyAction : () -> Unit {
    override fun invoke() {
        } }
