/*
 * Packs the exercises picked in the bank into an extra under ADD_EXERCISES_KEY, returns it with
 * RESULT_OK and finishes the activity.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

class AddExercisesResultAction(
    private val activity: AddOrReplaceWorkoutExercisesActivity,
) : (List<Parcelable>) -> Unit {
    override fun invoke(list: List<Parcelable>) {
        val newIntent = Intent().apply {
            // The list is copied into an ArrayList because putParcelableArrayListExtra takes only
            // that type.
            putParcelableArrayListExtra("ADD_EXERCISES_KEY", ArrayList(list))
        }
        activity.setResult(Activity.RESULT_OK, newIntent)
        activity.finish()
    }
}
