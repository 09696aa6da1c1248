/*
 * Close callback that finishes the calendar workout-details activity.
 */
package com.zalnerix.workout.activities

internal class WorkoutDetailsFinishAction(private val workoutDetailsActivity: WorkoutDetailsInCalendarActivity) :
    () -> Unit {
    override fun invoke() {
        workoutDetailsActivity.finish()
    }
}
