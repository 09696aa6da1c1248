/*
 * Closes the booking workout screen by finishing its host activity.
 */
package com.zalnerix.workout.activities

class BookingWorkoutCloseHandler(
    private val activity: BookingWorkoutActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
