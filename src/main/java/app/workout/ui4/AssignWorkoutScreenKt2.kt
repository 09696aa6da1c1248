package app.workout.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import app.workout.exercise.ExerciseValidatedData
import app.dialog.ResultDialog
import app.dialog.ResultDialogParams
import app.ui.components.BottomBarButton
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import workout.viewmodel.SelfAssignedDetailExerciseViewModel
import app.workout.ui.ExerciseDetailScreen

/**
 * Screen that shows an exercise detail with an assign button, plus three result dialogs driven by
 * the view model's UI state; the view model is keyed by workoutTemplateId.
 */
@Composable
fun AssignWorkoutScreen(
    onBackClick: () -> Unit,
    onClickNavToHistorical: (workoutTemplateId: String, exerciseId: String) -> Unit,
    workoutTemplateId: String,
    exerciseUi: ExerciseValidatedData,
    viewModel: SelfAssignedDetailExerciseViewModel = getViewModel(parameters = { parametersOf(workoutTemplateId) }),
    onActionAssignedWorkoutSuccess: (String) -> Unit
) {
    val stateUi by viewModel.uiState.collectAsState()
    // Read once per recomposition from the repository, not from uiState, so changes here do not
    // trigger recomposition by themselves.
    val regionalSettings: RegionalConfigurationDataSettings = viewModel.settingsRepository.getRegionalSettings()

    Scaffold(
        bottomBar = {
            BottomBarButton(
                text = stringResource(R.string.btn_txt_assign_workout),
                enabled = true,
                onClick = AssignWorkoutAction(viewModel)
            )
        }
    ) { paddingValues ->
        ExerciseDetailScreen(
            onBackClick = onBackClick,
            loading = stateUi.loading,
            exerciseUi = exerciseUi,
            regionalSettings = regionalSettings,
            onClickNavToHistorical = { templateId -> onClickNavToHistorical(templateId, exerciseUi.idExercise.toString()) },
            modifier = Modifier.padding(paddingValues),
        )
    }

    // The success callback only fires when an assigned workout id is present; a null id just
    // closes the dialog.
    ResultDialog(
        isShowing = stateUi.successAssignedWorkout,
        resultDialogParams = ResultDialogParams(
            title = stringResource(R.string.txt_congratulations),
            subtitle = stringResource(R.string.txt_workout_assigned),
            message = stringResource(R.string.txt_msg_workout_assigned),
            confirmButtonText = stringResource(R.string.btn_txt_it_is_understood),
            onConfirm = {
                viewModel.closeDialog()
                stateUi.idAssignedWorkout?.let { workoutId ->
                    onActionAssignedWorkoutSuccess(workoutId)
                }
            }
        ),
        levelResultScreen = LevelResultScreen.SUCCESS
    )

    // Confirming replaces the existing workout; cancelling only closes the dialog and assigns
    // nothing.
    ResultDialog(
        isShowing = stateUi.hasAPreviousWorkout,
        resultDialogParams = ResultDialogParams(
            title = stringResource(R.string.txt_warning),
            subtitle = stringResource(R.string.txt_already_have_a_workout),
            message = stringResource(R.string.txt_already_have_a_workout_msg),
            confirmButtonText = stringResource(R.string.btn_txt_yes),
            cancelButtonText = stringResource(R.string.btn_txt_no),
            onConfirm = {
                viewModel.closeDialog()
                viewModel.replaceWorkout()
            },
            onCancel = {
                viewModel.closeDialog()
            }
        ),
        levelResultScreen = LevelResultScreen.WARNING
    )

    // Retry closes the dialog before calling assignWorkout again, so a repeated failure can reopen
    // it.
    ResultDialog(
        isShowing = stateUi.errorRequest,
        resultDialogParams = ResultDialogParams(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.msg_impossible_to_perform_the_action),
            secondaryMessage = stringResource(R.string.msg_remember_connection_status),
            confirmButtonText = stringResource(R.string.btn_txt_try_again),
            onConfirm = {
                viewModel.closeDialog()
                viewModel.assignWorkout()
            }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )
}
