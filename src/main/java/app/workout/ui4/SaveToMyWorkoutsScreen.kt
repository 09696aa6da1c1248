/*
 * Renders the save-to-my-workouts form from the view model's uiState and routes each user action
 * back to the view model. Name, favourite and discard actions are launched in viewModelScope, so
 * they keep running if the screen leaves composition. The permission callbacks reset the stored
 * permission status before forwarding. The outer composable owns the saved-navigation effect and
 * the error dialog. PhotoPermissionContent owns the layout, the settings dialog and the image
 * picker.
 */
package app.workout.ui4

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import app.dialog.TwoButtonDialog
import app.support.PhotoPermissionStatus
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import workout.ui.ImagePickerDialog
import workout.viewmodel.CloseDialogContinuation
import workout.viewmodel.SaveToMyWorkoutsFavoriteUpdater
import workout.viewmodel.SaveToMyWorkoutsJob
import workout.viewmodel.SaveToMyWorkoutsViewModel
import workout.viewmodel.updateWorkoutName

/**
 * The screen's data comes only from collected uiState. Navigation is reported to the caller only
 * through the lambdas.
 */
@Composable
fun SaveToMyWorkoutsScreen(
   saveToMyWorkoutsViewModel: SaveToMyWorkoutsViewModel,
   onBackPressed: () -> Unit,
   onClickSaved: () -> Unit,
   openRequestPermissions: (
      PhotoPermissionStatus
   ) -> Unit,
   openLoadPhoto: (
      PhotoSourceAction
   ) -> Unit
) {

   // Collecting as state makes each uiState emission recompose this screen, so every field read
   // below reflects the latest value.
   val saveToMyWorkoutsUiState by saveToMyWorkoutsViewModel
      .uiState
      .collectAsState()

   // Both permission callbacks reset the status to PERMISSIONS_NOT_CONSULTED. The settings dialog
   // shows only for SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT, so it hides once that reset
   // reaches uiState. openRequestPermissions then forwards the status it was given, such as the
   // permanent-revocation value sent by the dialog's confirm button.
   PhotoPermissionContent(
      permissions = saveToMyWorkoutsUiState.permissions,
      sessionName = saveToMyWorkoutsUiState.myWorkoutData.name,
      imageUri = saveToMyWorkoutsUiState.imageUri,
      favourite = saveToMyWorkoutsUiState.myWorkoutData.isFavorite,
      onBackPressed = onBackPressed,
      onDiscard = {
         saveToMyWorkoutsViewModel.viewModelScope.launch {
            // The discard action launches SaveToMyWorkoutsJob in viewModelScope, so the work
            // continues even if this screen leaves composition.
            SaveToMyWorkoutsJob(saveToMyWorkoutsViewModel).run()
         }
      },
      onNameChange = { newName ->
         saveToMyWorkoutsViewModel.viewModelScope.launch {
            // Each name change launches its own coroutine calling updateWorkoutName. The name
            // passed down is read back from uiState and is not kept locally.
            saveToMyWorkoutsViewModel.updateWorkoutName(newName)
         }
      },
      onFavouriteChange = { favorite ->
         saveToMyWorkoutsViewModel.viewModelScope.launch {
            // The new value goes to SaveToMyWorkoutsFavoriteUpdater, while the displayed favourite
            // is read from myWorkoutData.isFavorite and not from this lambda's argument.
            SaveToMyWorkoutsFavoriteUpdater(saveToMyWorkoutsViewModel, favorite).updateFavorite()
         }
      },
      openRequestPermissions = { permissions ->
         saveToMyWorkoutsViewModel.updatePermissionsGranted(
            PhotoPermissionStatus.PERMISSIONS_NOT_CONSULTED
         )
         openRequestPermissions.invoke(permissions)
      },
      openLoadPhoto = openLoadPhoto,
      onDismiss = {
         saveToMyWorkoutsViewModel.updatePermissionsGranted(
            PhotoPermissionStatus.PERMISSIONS_NOT_CONSULTED
         )
      }


   )

   // This runs once each time the flag turns true, not on every recomposition while it stays true.
   LaunchedEffect(saveToMyWorkoutsUiState.onSavedWorktoutConfirm) {
      // LaunchedEffect also fires on first composition and when the flag drops to false, so this
      // check limits onClickSaved to the runs where the flag is true.
      if (saveToMyWorkoutsUiState.onSavedWorktoutConfirm) {
         onClickSaved()
      }
   }
   // Visible while uiState.saveError is true. The retry button launches CloseDialogContinuation
   // and has no local hide, so the dialog stays until the view model clears saveError.
   ResultDialog(
      isVisible = saveToMyWorkoutsUiState.saveError,
      config = ResultDialogConfig(
         title = stringResource(R.string.txt_ops),
         subtitle = stringResource(R.string.txt_something_didnt_go_well),
         description = stringResource(R.string.msg_impossible_to_perform_the_action),
         info = stringResource(R.string.msg_remember_connection_status),
         primaryButtonText = stringResource(R.string.btn_txt_try_again),
         primaryButton = { saveToMyWorkoutsViewModel.viewModelScope.launch { CloseDialogContinuation(saveToMyWorkoutsViewModel).run() } }
      ),
      levelResultScreen = LevelResultScreen.ERROR
   )

}

/**
 * Lays out the form and hosts both dialogs. Only the picker's open flag is local; everything else
 * arrives as parameters.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PhotoPermissionContent(
   permissions: PhotoPermissionStatus?,
   sessionName: String,
   imageUri: Uri?,
   favourite: Boolean,
   onBackPressed: () -> Unit,
   onDiscard: () -> Unit,
   openLoadPhoto: (PhotoSourceAction) -> Unit,
   onNameChange: (String) -> Unit,
   onFavouriteChange: (Boolean) -> Unit,
   openRequestPermissions: (PhotoPermissionStatus) -> Unit,
   onDismiss: () -> Unit
) {
   // Picker visibility lives in plain remember, so it resets to closed after a configuration
   // change. SaveSessionContent receives the MutableState itself, so it can set the flag.
   val expanded = remember {
      mutableStateOf(false)
   }
   val keyboardController = LocalSoftwareKeyboardController.current
   val focusManager = LocalFocusManager.current

   LazyColumn(
      modifier = Modifier
         .fillMaxWidth()
         .background(colorResource(R.color.white))
   ) {
      // The whole form is a single lazy item, so it scrolls as one block inside the column.
      item {
         SaveSessionContent(
            onBackPressed = onBackPressed,
            sessionName = sessionName,
            onNameChange = onNameChange,
            imageUri = imageUri,
            expanded = expanded,
            favourite = favourite,
            onFavouriteChange = onFavouriteChange,
            onDiscard = onDiscard,
            keyboardController = keyboardController,
            focusManager = focusManager
         )
      }
   }

   // Null or any other status keeps the dialog hidden. Only permanent revocation shows it,
   // offering settings or cancel.
   val showDialog = permissions == PhotoPermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT
   TwoButtonDialog(
      showDialog = showDialog,
      title = stringResource(R.string.txt_information_label),
      infoMsg = stringResource(R.string.txt_permissions_photo),
      textBtnConfirm = stringResource(R.string.btn_txt_settings),
      onClickBtnConfirm = { openRequestPermissions(PhotoPermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT) },
      textBtnCancel = stringResource(R.string.btn_txt_cancel),
      onClickBtnCancel = onDismiss
   )
   // Each picker action first sets expanded to false and then forwards the matching
   // PhotoSourceAction, so the picker closes before the photo flow starts.
   ImagePickerDialog(
      visible = expanded.value,
      onDissmiss = {
         expanded.value = false
      },
      openImageFromGallery = {
         expanded.value = false
         openLoadPhoto.invoke(PhotoSourceAction.ChoosePhotoGalleryAction)
      },
      openTakeANewImage = {
         expanded.value = false
         openLoadPhoto.invoke(PhotoSourceAction.TakePhotoAction)
      }
   )

}
