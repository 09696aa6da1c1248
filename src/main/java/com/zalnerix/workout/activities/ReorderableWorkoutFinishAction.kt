/*
 * Closes the workout reorder activity without setting a result.
 */
package com.zalnerix.workout.activities

internal class ReorderableWorkoutFinishAction(private val reorderableWorkoutActivity: ReorderableWorkoutActivity) :
    () -> Unit {
    override fun invoke() {
        reorderableWorkoutActivity.finish()
    }
}
