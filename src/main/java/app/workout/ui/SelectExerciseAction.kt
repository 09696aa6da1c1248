/*
 * Records the clicked item as the selected exercise, then shows the modal bottom sheet in a new
 * coroutine.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

private fun SelectExerciseAction(
    selectedExercise: Ref.ObjectRef<WorkoutExerciseItem>,
    workoutItem: WorkoutItem,
    scope: CoroutineScope,
    state: ModalBottomSheetState
) {
    // The cast throws if the item is not a WorkoutExerciseItem.
    selectedExercise.element = (workoutItem) as WorkoutExerciseItem
    // launch is needed because showing the sheet suspends.
    scope.launch {
        PreviewLoadCoroutine(state)
    }
}
