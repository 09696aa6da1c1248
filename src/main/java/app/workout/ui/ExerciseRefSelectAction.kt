/*
 * Records the chosen exercise in a shared holder, then sends it, mapped to validated data, to the
 * selection callback.
 */
package app.workout.ui

internal class ExerciseRefSelectAction(
    private val exerciseHolder: kotlin.jvm.internal.Ref.ObjectRef<com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem?>,
    private val exercise: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem?,
    private val onExerciseSelected: (app.workout.exercise.ExerciseValidatedData) -> Unit
) : () -> Unit {
    override fun invoke() {
        exerciseHolder.element = exercise
        // The holder is written even for null, which clears it, but the callback runs only for a
        // non-null exercise.
        if (exercise != null) {
            onExerciseSelected(app.workout.exercise.WorkoutExerciseMapper.toWorkoutExerciseUiModel(exercise))
        }
    }
}
