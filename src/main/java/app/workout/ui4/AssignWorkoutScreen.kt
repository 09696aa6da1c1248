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
import app.dialog.ResultDialogData
import app.workout.exercise.ExerciseValidatedData
import app.workout.ui.BasePreviewWorkoutScreen
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import workout.viewmodel.PreviewSelfAssignedWorkoutViewModel

/**
 * Shows a workout template preview and its assign flow; the view model is keyed by
 * workoutTemplateId, so a different id yields a different view model instance.
 */
@Composable
fun AssignWorkoutScreen(
    onBackClick: () -> Unit,
    workoutTemplateId: String,
    isFavorite: Boolean,
    viewModel: PreviewSelfAssignedWorkoutViewModel = getViewModel(parameters = { parametersOf(workoutTemplateId) }),
    onActionAssinedWorkoutSuccess: (String) -> Unit,
    onShowDetailExercise: (ExerciseValidatedData, String) -> Unit
) {
    val uiState by viewModel.uiStateFlowReadOnly.collectAsState()
    // Local copy of the favourite flag, seeded once from isFavorite; later changes to the
    // parameter are not picked up because remember has no key.
    val favorite = remember { mutableStateOf(isFavorite) }
    val context = LocalContext.current
    BasePreviewWorkoutScreen(
        onBackClick = onBackClick,
        favorite.value,
        uiState.loading,
        viewModel.settings.get(),
        data = uiState.data,
        onFavoriteChange = { value ->
            favorite.value = !favorite.value
            viewModel.viewModelScope.launch {
                viewModel.setFavoriteWorkoutAction(value)
            }
        },
        onShowDetailExercise = { exerciseData ->
            onShowDetailExercise(exerciseData, workoutTemplateId)
        },
        onResetFavorite = {
            viewModel.viewModelScope.launch {
                viewModel.previewResetFavoriteCoroutine()
            }
        }
    )
    ResultDialog(
        state = uiState.successAssignedWorkout,
        data = ResultDialogData(
            title = stringResource(id = R.string.txt_congratulations),
            subTitle = stringResource(id = R.string.txt_workout_assigned),
            description = stringResource(id = R.string.txt_msg_workout_assigned),
            textButtonConfirm = stringResource(id = R.string.btn_txt_it_is_understood),
            onConfirm = {
                viewModel.closeDialog()
                uiState.idAssignedWorkout?.let { onActionAssinedWorkoutSuccess(it) }
            }
        ),
        levelResultScreen = LevelResultScreen.SUCCESS
    )
    ResultDialog(
        state = uiState.hasAPreviousWorkout,
        data = ResultDialogData(
            title = stringResource(id = R.string.txt_warning),
            subTitle = stringResource(id = R.string.txt_already_have_a_workout),
            description = stringResource(id = R.string.txt_already_have_a_workout_msg),
            textButtonConfirm = stringResource(id = R.string.btn_txt_yes),
            textButtonCancel = stringResource(id = R.string.btn_txt_no),
            onConfirm = {
                viewModel.closeDialog()
                viewModel.viewModelScope.launch {
                    viewModel.requestAssignedWorkout()
                }
            },
            onCancel = { viewModel.closeDialog() }
        ),
        levelResultScreen = LevelResultScreen.WARNING
    )

    ResultDialog(
        state = uiState.errorRequestAssignWorkout,
        data = ResultDialogData(
            title = stringResource(id = R.string.txt_ops),
            subTitle = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            postDescription = stringResource(id = R.string.msg_remember_connection_status),
            textButtonConfirm = stringResource(id = R.string.btn_txt_try_again),
            onConfirm = { viewModel.closeDialog() }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )
    // This runs during composition, so it repeats on every recomposition while either error flag
    // stays true, showing another toast and launching another reload each time.
    if(uiState.favoriteIsError || uiState.errorRequestWorkoutData) {
        Toast.makeText(
            context, stringResource(id = R.string.txt_generic_error_message), Toast.LENGTH_LONG
        ).show()
        // Reverts the optimistic favourite toggle, since the request that failed never took
        // effect.
        if(uiState.favoriteIsError) {
            favorite.value = !favorite.value
        }
        // Reloading is the only step here that can clear the error flags; without it the block
        // would fire again on each recomposition.
        viewModel.viewModelScope.launch {
            viewModel.previewSelfAssignedWorkoutLoad()
        }
    }
}
