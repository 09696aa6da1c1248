/*
 * Turns an action picked on the options sheet of one exercise inside a super series into a
 * navigation callback, a view model update or a cancel state. Each call starts hiding the sheet,
 * then reads the row the sheet was opened for from selectedState, which must be set before the
 * sheet is used.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutListItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.deleteExerciseToSuperSerieCoroutine

/**
 * Handles the options of one exercise inside a super series.
 */
class SuperSerieExerciseMenuClickHandler(
    private val scope: CoroutineScope,
    private val openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    private val openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    private val viewModel: SeeWorkoutViewModel,
    private val sheetState: ModalBottomSheetState,
    private val selectedState: MutableState<WorkoutActionsProvider?>,
    private val cancelState: MutableState<WorkoutListItem?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // hide is launched, not awaited, so the action below runs while the sheet is still
        // closing.
        scope.launch { sheetState.hide() }
        // A null selection, or any row other than an exercise inside a super series, drops the
        // action after the sheet has started hiding.
        val row = selectedState.value as? WorkoutActionsProvider.ExerciseInSuperSerieRow ?: return
        when (action) {
            WorkoutAction.SHOW_DETAILS -> openShowExercise(row.exercise, row.superSerie)
            WorkoutAction.VALIDATE -> viewModel.updateExerciseStateInSuperserie(
                row.superSerie, row.exercise, StateExercise.COMPLETED, null
            )
            // Cancel only stores the exercise with its super series in cancelState; nothing in the
            // workout changes here.
            WorkoutAction.CANCEL ->
                cancelState.value = WorkoutListItem.ExerciseInSuperSerieItem(row.exercise, row.superSerie)
            WorkoutAction.REPLACE -> openAddOrReplaceExerciseInSuperSet(row.superSerie, row.exercise)
            // Deletion runs inside viewModel.launchEdit, while validation above is a direct call.
            WorkoutAction.DELETE -> viewModel.launchEdit {
                deleteExerciseToSuperSerieCoroutine(viewModel, row.superSerie, row.exercise)
            }
            else -> {}
        }
    }
}
