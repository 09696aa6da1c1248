/*
 * Shows a workout template preview with a favorite switch and a self-assign button, then turns the
 * view model's UI state into three result dialogs and an error toast. The view model comes from
 * Koin with the template id as its parameter. The favorite flag is kept locally and flipped as
 * soon as the switch changes, then flipped back if the view model reports a favorite error. When
 * an assign request finds an existing workout, confirming the warning calls
 * requestAssignedWorkout. A successful assignment hands the new id to
 * onActionAssinedWorkoutSuccess after the dialog is closed.
 */
package app.workout.ui4

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import app.workout.exercise.ExerciseValidatedData
import app.workout.ui.BasePreviewWorkoutScreen
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import workout.viewmodel.PreviewSelfAssignedWorkoutLoad
import workout.viewmodel.PreviewSelfAssignedWorkoutViewModel
import workout.viewmodel.SetFavoriteWorkoutAction
import workout.viewmodel.requestAssignedWorkout
import workout.viewmodel.resetFavoriteStatus

@Composable
fun AssignWorkoutScreen(
    onBackClick: () -> Unit,
    workoutTemplateId: String,
    isFavorite: Boolean,
    viewModel: PreviewSelfAssignedWorkoutViewModel = getViewModel(parameters = { parametersOf(workoutTemplateId) }),
    onActionAssinedWorkoutSuccess: (String) -> Unit,
    onShowDetailExercise: (ExerciseValidatedData, String) -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    // The flag is seeded from isFavorite only on first composition, since remember has no key; a
    // later isFavorite value from the caller does not reset it.
    val favorite = remember { mutableStateOf(isFavorite) }
    val context = LocalContext.current
    BasePreviewWorkoutScreen(
        onBackClick = onBackClick,
        favorite.value,
        uiState.loading,
        viewModel.settings.getRegionalConfiguration(),
        workoutData = uiState.data,
        onCheckedChange = { value ->
            favorite.value = !favorite.value
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope, so the request is tied to the view model's lifetime
                // rather than to this composable's.
                SetFavoriteWorkoutAction(viewModel, value)()
            }
        },
        onShowDetailExercise = { exerciseData ->
            onShowDetailExercise(exerciseData, workoutTemplateId)
        },
        onSelfAssignedClick = {
            viewModel.viewModelScope.launch {
                // Starts the assign flow; the outcome comes back through uiState flags that drive
                // the dialogs below.
                PreviewSelfAssignedWorkoutLoad(viewModel)()
            }
        }
    )
    // The dialog is shown while successAssignedWorkout is set. Its button closes the dialog and
    // navigates only when idAssignedWorkout is non-null.
    ResultDialog(
        isVisible = uiState.successAssignedWorkout,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_congratulations),
            subtitle = stringResource(id = R.string.txt_workout_assigned),
            description = stringResource(id = R.string.txt_msg_workout_assigned),
            primaryButtonText = stringResource(id = R.string.btn_txt_it_is_understood),
            primaryButton = {
                viewModel.closeDialog()
                uiState.idAssignedWorkout?.let { onActionAssinedWorkoutSuccess(it) }
            }
        ),
        levelResultScreen = LevelResultScreen.SUCCESS
    )
    // Warns that a workout is already assigned. Yes closes the dialog and then requests the
    // assignment; No only closes it.
    ResultDialog(
        isVisible = uiState.hasAPreviousWorkout,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_warning),
            subtitle = stringResource(id = R.string.txt_already_have_a_workout),
            description = stringResource(id = R.string.txt_already_have_a_workout_msg),
            primaryButtonText = stringResource(id = R.string.btn_txt_yes),
            secondaryButtonText = stringResource(id = R.string.btn_txt_no),
            primaryButton = {
                viewModel.closeDialog()
                viewModel.viewModelScope.launch {
                    viewModel.requestAssignedWorkout()
                }
            },
            secondaryButton = { viewModel.closeDialog() }
        ),
        levelResultScreen = LevelResultScreen.WARNING
    )

    // The dialog is shown while errorRequestAssignWorkout is set. Its primary button calls
    // closeDialog.
    ResultDialog(
        isVisible = uiState.errorRequestAssignWorkout,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            info = stringResource(id = R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(id = R.string.btn_txt_try_again),
            primaryButton = { viewModel.closeDialog() }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )
    // This check runs during composition, so the toast and the flag flip repeat on every
    // recomposition while either flag stays set; resetFavoriteStatus is called right after to end
    // that.
    if(uiState.favoriteIsError || uiState.errorRequestWorkoutData) {
        Toast.makeText(
            context, stringResource(id = R.string.txt_generic_error_message), Toast.LENGTH_LONG
        ).show()
        // Only a favorite error reverts the optimistic toggle; a failed data load leaves the
        // switch as it is.
        if(uiState.favoriteIsError) {
            favorite.value = !favorite.value
        }
        viewModel.resetFavoriteStatus()
    }
}
