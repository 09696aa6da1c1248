/*
 * A no-argument handler that hands the stored workout item to the callback, wrapped as a block
 * action.
 */
package app.workout.ui

internal class BlockSelectAction(
    private val callback: (app.ui.workoutlist.WorkoutActionsProvider) -> Unit,
    private val workoutItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
) : () -> Unit {
    override fun invoke() {
        // The item must be a WorkoutBlockItem, or the cast throws ClassCastException.
        callback(
            app.ui.workoutlist.WorkoutActionsProvider.BlockItem(
                workoutItem as com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
            )
        )
    }
}
