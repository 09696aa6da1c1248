/*
 * Adapts a single-item callback to a list callback: each invoked exercise is wrapped in a
 * one-element list and passed on.
 */
package app.workout.exercise

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

class ExerciseToListAdapter(
    private val onExerciseSelected: (List<ExerciseBankItem>) -> Unit,
) : (ExerciseBankItem) -> Unit {
    override operator fun invoke (exercise: ExerciseBankItem) {
        onExerciseSelected(listOf(exercise))
    }
}
