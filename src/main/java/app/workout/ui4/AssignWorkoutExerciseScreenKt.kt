/*
 * Composes the screen for assigning a workout from an exercise's detail. It shows a scaffold
 * holding the exercise detail content, a bottom button that starts the assignment, and three
 * result dialogs. Every dialog's visibility comes from the view model's uiState flow, collected as
 * Compose state, so each flag change recomposes the screen. Each dialog button first calls
 * closeDialog and then forwards the assigned id, retries the request or only dismisses. Koin
 * resolves the view model with the workout template id as its parameter unless the caller passes
 * one in.
 */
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
import dialogs.ResultDialogConfig
import ui.components.IconTextButton as BottomBarButton
import app.repository.SettingsRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import workout.viewmodel.SelfAssignedWorkoutAction
import workout.viewmodel.requestAssignedWorkout
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import workout.viewmodel.SelfAssignedDetailExerciseViewModel

@Composable
fun AssignWorkoutScreen(
    onBackClick: () -> Unit,
    onClickNavToHistorical: (workoutTemplateId: String, exerciseId: String) -> Unit,
    workoutTemplateId: String,
    exerciseUi: ExerciseValidatedData,
    viewModel: SelfAssignedDetailExerciseViewModel = getViewModel(parameters = { parametersOf(workoutTemplateId) }),
    onActionAssignedWorkoutSuccess: (String) -> Unit
) {
    // The screen recomposes whenever uiState emits. Through the delegated property, lambdas that
    // read stateUi later get the value current at click time.
    val stateUi by viewModel.uiState.collectAsState()
    // The SettingsRepository is resolved through Koin and queried on every recomposition, because
    // the call is not wrapped in remember. Its result is passed unchanged to the detail content.
    val regionalSettings: RegionalConfigurationDataSettings = get<SettingsRepository>().getRegionalConfiguration()

    // The assign button is enabled even while loading. A new AssignWorkoutAction is created on
    // each recomposition and hands the same view model to SelfAssignedWorkoutAction when clicked.
    Scaffold(
        bottomBar = {
            BottomBarButton(
                text = stringResource(R.string.btn_txt_assign_workout),
                enabled = true,
                onClickButton = AssignWorkoutAction(viewModel)
            )
        }
    ) { paddingValues ->
        ExerciseDetailScreen(
            onBackClick = onBackClick,
            loading = stateUi.loading,
            exerciseUi = exerciseUi,
            settings = regionalSettings,
            onClickDetail = { onClickNavToHistorical(workoutTemplateId, exerciseUi.idExercise.toString()) },
            modifier = Modifier.padding(paddingValues),
        )
    }

    // This is the success dialog. The assigned id is forwarded only when idAssignedWorkout is
    // non-null; when it is null, the button just closes the dialog.
    ResultDialog(
        isVisible = stateUi.successAssignedWorkout,
        config = ResultDialogConfig(
            title = stringResource(R.string.txt_congratulations),
            subtitle = stringResource(R.string.txt_workout_assigned),
            description = stringResource(R.string.txt_msg_workout_assigned),
            primaryButtonText = stringResource(R.string.btn_txt_it_is_understood),
            primaryButton = {
                viewModel.closeDialog()
                stateUi.idAssignedWorkout?.let { workoutId ->
                    onActionAssignedWorkoutSuccess(workoutId)
                }
            }
        ),
        levelResultScreen = LevelResultScreen.SUCCESS
    )

    // This warning is shown while hasAPreviousWorkout is set. Yes closes it and launches
    // requestAssignedWorkout in the view model's own scope, so the request is not cancelled if
    // this composable leaves composition. No only closes it.
    ResultDialog(
        isVisible = stateUi.hasAPreviousWorkout,
        config = ResultDialogConfig(
            title = stringResource(R.string.txt_warning),
            subtitle = stringResource(R.string.txt_already_have_a_workout),
            description = stringResource(R.string.txt_already_have_a_workout_msg),
            primaryButtonText = stringResource(R.string.btn_txt_yes),
            secondaryButtonText = stringResource(R.string.btn_txt_no),
            primaryButton = {
                viewModel.closeDialog()
                viewModel.viewModelScope.launch { viewModel.requestAssignedWorkout() }
            },
            secondaryButton = {
                viewModel.closeDialog()
            }
        ),
        levelResultScreen = LevelResultScreen.WARNING
    )

    // The error dialog's retry closes the dialog and reruns SelfAssignedWorkoutAction, the same
    // path the bottom button takes through AssignWorkoutAction, rather than calling
    // requestAssignedWorkout directly.
    ResultDialog(
        isVisible = stateUi.errorRequest,
        config = ResultDialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action),
            info = stringResource(R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(R.string.btn_txt_try_again),
            primaryButton = {
                viewModel.closeDialog()
                SelfAssignedWorkoutAction(viewModel)()
            }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )
}
