/*
 * Finishes the save-session screen without setting any result.
 */
package com.zalnerix.workout.activities

class FinishSaveWorkoutSessionAction(
    private val activity: SaveWorkoutSessionActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()

    }

}
