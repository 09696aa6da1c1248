/*
 * Closes the see-workout screen by finishing its host activity.
 */
package com.zalnerix.workout.activities

class SeeWorkoutCloseHandler(
    private val activity: SeeWorkoutActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
