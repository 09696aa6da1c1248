package app.workout.ui4

import training.ExerciseCategory

/**
 * Always selects the STRENGTH category.
 */
private fun StrengthCategoryAction(onCategorySelected: (ExerciseCategory) -> Unit): () -> Unit = {
    onCategorySelected(ExerciseCategory.STRENGTH)
}
