/*
 * Builds a click handler for an exercise row. It stores which exercise the user acted on and then
 * expands the actions bottom sheet. Exercises inside a superserie are wrapped as header items and
 * all others as footer items.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.workoutlist.WorkoutActionsProvider
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState as DetailExerciseUiState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@Composable
@Suppress("LongParameterList")
internal fun OpenExerciseEditAction(
    workoutItem: WorkoutExerciseItem,
    scope: CoroutineScope,
    workoutsState: State<DetailExerciseUiState>,
    selectedItemState: MutableState<WorkoutActionsProvider>,
    sheetState: ModalBottomSheetState
): () -> Unit = {
    selectedItemState.value =
        if (workoutItem.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE) {
            // In both branches the exercise held in the current UI state takes priority; the
            // clicked workoutItem is used only when the state has no exercise.
            WorkoutActionsProvider.ExerciseHeaderItem(
                workoutsState.value.exercise ?: workoutItem
            )
        } else {
            WorkoutActionsProvider.ExerciseFooterItem(
                workoutsState.value.exercise ?: workoutItem
            )
        }
    scope.launch {
        // animateTo suspends, so it runs in a coroutine on the given scope. The selection is
        // already stored before the sheet starts opening.
        sheetState.animateTo(ModalBottomSheetValue.Expanded)
    }
}
