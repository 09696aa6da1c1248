/*
 * Closes the create-workout screen by finishing its host activity.
 */
package com.zalnerix.workout.activities

class CreateWorkoutCloseHandler(
    private val activity: CreateWorkoutActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
