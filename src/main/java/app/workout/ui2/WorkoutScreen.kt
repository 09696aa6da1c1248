/*
 * Shows a workout's details by reading the view model's state and passing it to
 * BasePreviewWorkoutScreen, with an error dialog drawn above it. The view model comes from Koin,
 * built with the workout id as its parameter, so each id gets a view model for that workout.
 */
package app.workout.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.exercise.ExerciseValidatedData
import app.workout.ui.BasePreviewWorkoutScreen
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import workout.viewmodel.WorkoutDetailsInCalendarViewModel
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun WorkoutDetailScreen(
    workoutId: String,
    onBackClick: () -> Unit,
    viewModel: WorkoutDetailsInCalendarViewModel = getViewModel(parameters = { parametersOf(workoutId) }),
    onClickDetails: (ExerciseValidatedData) -> Unit
) {
    // Reads the state as Compose state, so each new value recomposes both the preview and the
    // dialog.
    val state by viewModel.state.collectAsState()
    // Favorite defaults to false until data has loaded; the empty lambdas make those actions do
    // nothing on this screen.
    BasePreviewWorkoutScreen(
        onBackClick,
        state.data?.isFavorite ?: false,
        state.loading,
        viewModel.settingsRepository.getRegionalConfiguration(),
        state.data,
        false,
        {},
        onClickDetails,
        {}
    )
    // Its display follows state.errorLoading; retry refetches the workout in the view model's
    // coroutine scope, and close leaves through onBackClick.
    ResultDialog(
        state.errorLoading,
        ResultDialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action),
            info = stringResource(R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(R.string.btn_txt_try_again),
            primaryButton = {
                viewModel.viewModelScope.launch { viewModel.fetchWorkout() }
            },
            showCloseButton = true,
            onClose = onBackClick,
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )
}
