/*
 * Returns a handler that reports the STRENGTH category through onCategorySelected.
 */
package app.workout.ui4

import app.support.ExerciseBankFilter as ExerciseCategory

private fun StrengthCategoryAction(onCategorySelected: (ExerciseCategory) -> Unit): () -> Unit = {
    onCategorySelected(ExerciseCategory.STRENGTH)
}
