/*
 * Builds a workout preview screen: a scaffold with the workout content and an optional assign
 * button, wrapped in a modal bottom sheet of exercise actions, plus a one-button dialog. The sheet
 * state, coroutine scope, dialog flag and selected-exercise holder are all created here and handed
 * into the content, so the content and the sheet act on the same objects. Choosing any sheet
 * action hides the sheet and opens the detail of whichever exercise the holder currently points
 * to.
 */
package app.workout.ui

import app.ui.workoutlist.ShowActionMenu
import app.ui.workoutlist.WorkoutActionsProvider
import androidx.compose.material.Scaffold
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import ui.components.IconTextButton
import app.dialog.OneButtonDialog
import app.workout.exercise.ExerciseValidatedData
import app.workout.exercise.WorkoutExerciseMapper
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@Composable
fun BasePreviewWorkoutScreen(
    onBackClick: () -> Unit,
    isEditing: Boolean,
    isRefreshing: Boolean,
    settings: RegionalConfigurationDataSettings,
    workoutData: WorkoutUiData? = null,
    canAssign: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    onShowDetailExercise: (ExerciseValidatedData) -> Unit,
    onSelfAssignedClick: () -> Unit,
) {

    // The sheet starts hidden; this state and the scope below are also handed to
    // WorkoutScreenContent, and inside this function the only code acting on the sheet is the
    // action handler, which hides it.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // Starts false, so the dialog is not shown; the same MutableState is passed to the content, so
    // writes there show or hide the dialog below.
    val openDialog = remember { mutableStateOf(false) }
    // Remembered, so the holder and its selection survive recomposition; it is shared by the
    // sheet and the content.
    val selectedExercise = remember { Ref.ObjectRef<WorkoutExerciseItem?>() }

    // The sheet's top corners are rounded by 16dp and its bottom corners are square.
    ModalBottomSheetLayout(
        sheetContent = {

            ShowActionMenu(
                listOptions = WorkoutActionsProvider.ActionSets.detailActions(false),
                onActionClick = { action ->
                    when (action) {

                        else -> {

                            // Every action reaches this branch, since the when has no other cases;
                            // it hides the sheet and then opens the detail of the selected
                            // exercise.
                            scope.launch { state.hide() }
                            // If no exercise is selected, the sheet still hides but no detail
                            // callback fires; hide is launched asynchronously, so the callback
                            // runs without waiting for the hide to finish.
                            selectedExercise.element?.let {
                                // The stored WorkoutExerciseItem is mapped to
                                // ExerciseValidatedData before it is passed to the caller's detail
                                // callback.
                                onShowDetailExercise(WorkoutExerciseMapper.toWorkoutExerciseUiModel(it))
                            }
                        }

                    }
                }
            )
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, 0.dp, 0.dp),
        sheetBackgroundColor = colorResource(id = R.color.white)
    ) {
        // Refresh, prepare and start callbacks are passed as empty lambdas, so those actions do
        // nothing on this screen.
        Scaffold(
            content = {

                WorkoutScreenContent(
                    isRefreshing = isRefreshing,
                    workoutUIData = workoutData,
                    canAssignRoutine = canAssign,
                    onCheckedChange = onCheckedChange,
                    onBackClick = onBackClick,
                    onRefresh = { },
                    isEditing = isEditing,
                    openDialog = openDialog,
                    onPrepareWorkout = { },
                    onStartWorkout = { },
                    settings = settings,
                    selectedExercise = selectedExercise,
                    scope = scope,
                    state = state,
                    onShowDetailExercise = onShowDetailExercise

                )
            },
            bottomBar = {

                val data = workoutData
                if (data != null && canAssign) {

                    // Shown only when workout data is present and canAssign is true; the null
                    // check uses the local val, so data is smart-cast for the whole block.
                    IconTextButton(
                        text = stringResource(R.string.btn_txt_assign_workout),
                        enabled = true,
                        onClickButton = onSelfAssignedClick
                    )
                }
            }
        )
    }

    // Placed after the sheet layout, so it is composed on top of the screen whenever openDialog is
    // true.
    OneButtonDialog(
        showDialog = openDialog.value,
        infoMsg = stringResource(id = R.string.txt_must_workout_assigned),
        textButton = stringResource(id = R.string.txt_ok),
    ) {
        // The button can only be pressed while the dialog shows, that is, while the value is true,
        // so flipping it always sets it to false and closes the dialog.
        openDialog.value = !openDialog.value
    }
}
