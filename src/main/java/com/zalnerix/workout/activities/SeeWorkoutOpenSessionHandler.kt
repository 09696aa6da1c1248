/*
 * Opens the save-workout-session screen for the given workout id in the workoutId extra, with the
 * result returned through editWorkoutLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent

class SeeWorkoutOpenSessionHandler(
    private val activity: SeeWorkoutActivity
) : (String) -> Unit {
    override fun invoke(workoutId: String) {
        val intent = Intent(activity, SaveWorkoutSessionActivity::class.java)
        intent.putExtra("workoutId", workoutId)
        activity.editWorkoutLauncher.launch(intent)
    }
}
