/*
 * Draws the two-button action row for one exercise in a workout list. The left options button runs
 * OpenExerciseEditAction, which receives the coroutine scope, the detail UI state, the
 * dialog-actions holder and the bottom sheet state. The right button runs CompleteExerciseAction.
 * Its label reads validate for a single exercise and add series for a series.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.components.DualChoiceRow
import app.ui.workoutlist.WorkoutActionsProvider
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.CoroutineScope
import workout.viewmodel.DetailExerciseEditableViewModel
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
internal fun ExerciseOptionsContent(
    isSeries: Boolean,
    hasAssignedSets: Boolean,
    exercisesListItem: WorkoutExerciseItem,
    coroutineScopeExercise: CoroutineScope,
    detailExerciseUiState: State<DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState>,
    dialogMessageActions: MutableState<WorkoutActionsProvider>,
    expandableState: ModalBottomSheetState,
    detailExerciseEditableViewModel: DetailExerciseEditableViewModel,
    onExerciseClick: (WorkoutExerciseItem) -> Unit,
) {
    val leftActionLabel = stringResource(R.string.txt_options)
    val rightActionLabel = if (!isSeries) stringResource(R.string.btn_txt_validate_label)
    else stringResource(R.string.btn_txt_add_series)
    // The right button is shown for a non-series exercise and for a series with no assigned sets.
    // It is hidden for a series that already has assigned sets.
    DualChoiceRow(
        modifier = Modifier.fillMaxWidth(),
        leftText = leftActionLabel,
        onClickLeft = OpenExerciseEditAction(exercisesListItem, coroutineScopeExercise, detailExerciseUiState, dialogMessageActions, expandableState),
        rightText = rightActionLabel,
        onClickRight = CompleteExerciseAction(isSeries, detailExerciseEditableViewModel, onExerciseClick),
    showRight = !isSeries || !hasAssignedSets)
}
