/*
 * Closes the self-assigned workout list by finishing its host activity.
 */
package com.zalnerix.workout.activities

class SelfAssignedWorkoutCloseHandler(
    private val activity: SelfAssignedWorkoutListActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
