/*
 * Treats the stored workout item as an exercise, records it in the shared holder, then sends its
 * mapped form to the selection callback.
 */
package app.workout.ui

internal class ExerciseSelectAction(
    private val exerciseHolder: kotlin.jvm.internal.Ref.ObjectRef<com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem?>,
    private val workoutItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem?,
    private val onExerciseSelected: (app.workout.exercise.ExerciseValidatedData) -> Unit
) : () -> Unit {
    override fun invoke() {
        // workoutItem must be a non-null WorkoutExerciseItem, or the cast throws before the holder
        // or the callback is touched.
        val exercise = workoutItem as com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
        exerciseHolder.element = exercise
        onExerciseSelected(app.workout.exercise.WorkoutExerciseMapper.toWorkoutExerciseUiModel(exercise))
    }
}
