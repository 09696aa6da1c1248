/*
 * Returns manager.createBlock for blockName and the current workoutItems, and changes no state
 * itself.
 */
package workout.viewmodel

internal fun SeeWorkoutViewModel.loadNewBlock(blockName: String) =
    manager.createBlock(blockName, workoutItems)
