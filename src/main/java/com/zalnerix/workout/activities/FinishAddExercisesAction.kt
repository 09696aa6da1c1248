/*
 * Back callback for the exercise bank: it finishes the activity without setting any result.
 */
package com.zalnerix.workout.activities

class FinishAddExercisesAction(
    private val activity: AddOrReplaceWorkoutExercisesActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()

    }

}
