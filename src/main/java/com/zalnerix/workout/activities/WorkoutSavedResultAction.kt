/*
 * Reports a saved session to the caller: it sets RESULT_OK with WORKOUT_SAVED true, then finishes
 * SaveWorkoutSessionActivity.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent

class WorkoutSavedResultAction(
    private val activity: SaveWorkoutSessionActivity,
) : () -> Unit {
    override fun invoke() {
        val returnIntent = Intent().apply {
            putExtra("WORKOUT_SAVED", true)
        }
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()

    }

}
