/*
 * A zero-argument callback that passes the item's id as a string, plus its title, to onConfirm. A
 * null title throws.
 */
package app.workout.ui4

import app.workout.exercise.ExerciseValidatedData

class ExerciseIdAndTitleAction(
    val onConfirm: (String, String) -> Unit,
    val item: ExerciseValidatedData,
) : () -> Unit {
    override fun invoke() {
        onConfirm(item.idExercise.toString(), item.title!!)
    }
}
