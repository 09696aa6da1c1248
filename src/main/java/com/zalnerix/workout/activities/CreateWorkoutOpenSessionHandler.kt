/*
 * Opens the save-workout-session screen for the given workout id, passed as the workoutId extra,
 * with the result routed to the create activity's thirdResultLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent

class CreateWorkoutOpenSessionHandler(
    private val activity: CreateWorkoutActivity
) : (String) -> Unit {
    override fun invoke(workoutId: String) {
        val intent = Intent(activity, SaveWorkoutSessionActivity::class.java)
        intent.putExtra("workoutId", workoutId)
        activity.thirdResultLauncher.launch(intent)
    }
}
