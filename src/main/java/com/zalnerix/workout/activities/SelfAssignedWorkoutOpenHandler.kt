/*
 * Opens the see-workout screen for the tapped self-assigned workout with its id in workoutId,
 * using plain startActivity, so no result comes back.
 */
package com.zalnerix.workout.activities

import android.content.Intent

class SelfAssignedWorkoutOpenHandler(
    private val activity: SelfAssignedWorkoutListActivity
) : (String) -> Unit {
    override fun invoke(workoutAssignedId: String) {
        val intent = Intent(activity, SeeWorkoutActivity::class.java)
        intent.putExtra("workoutId", workoutAssignedId)
        activity.startActivity(intent)
    }
}
