package com.zalnerix.workout.activities

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The save-session screen's result on the create-workout screen: once the session is saved
 * ("WORKOUT_SAVED"), the new workout is done, so this screen closes with an OK result too.
 */
class CreateWorkoutSessionResult(
    private val activity: CreateWorkoutActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra(AppConstants.WorkoutStartingKeys.IS_DATA_UPDATED_KEY, false) == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
