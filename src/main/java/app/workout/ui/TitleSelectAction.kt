/*
 * Wraps the stored item as an exercise action and passes it to the callback when invoked.
 */
package app.workout.ui

internal class TitleSelectAction(
    private val onSelected: (app.ui.workoutlist.WorkoutActionsProvider) -> Unit,
    private val workoutItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
) : () -> Unit {
    override fun invoke() {
        // workoutItem must be a WorkoutExerciseItem, or the cast throws ClassCastException.
        onSelected(
            app.ui.workoutlist.WorkoutActionsProvider.ExerciseItem(
                workoutItem as com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
            )
        )
    }
}
