/*
 * Reorders workout items synchronously: the manager's reorderItems gets the given items and the
 * current details, and its result is copied into a new ArrayList set back as the details.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

/**
 * GetWorkoutReorderedCoroutine
 *
 * Coroutine para reordenar los items del workout.
 */
internal class GetWorkoutReorderedCoroutine(
    private val viewModel: ReorderableWorkoutViewModel,
    private val items: List<WorkoutItem>
) {
    operator fun invoke() {
        viewModel.getWorkoutUiData().details = ArrayList(
            viewModel.workoutManager.reorderItems(items, viewModel.getWorkoutUiData().details)
        )
    }
}
