/*
 * Binds one workout item to a selection callback so that the pair works as a no-argument click
 * handler.
 */
package app.workout.ui

internal class ItemClickAction(
    private val onItemSelected: (com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem) -> Unit,
    private val workoutItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
) : () -> Unit {
    override fun invoke() {
        onItemSelected(workoutItem)
    }
}
