/*
 * Back action for the filter screen: finishes the activity, reporting RESULT_CANCELED with no
 * data.
 */
package com.zalnerix.workout.activities

import android.app.Activity

internal class FilterByWorkoutsCancelAction(private val filterByWorkoutsActivity: FilterByWorkoutsActivity) :
    () -> Unit {
    override fun invoke() {
        filterByWorkoutsActivity.setResult(Activity.RESULT_CANCELED)
        filterByWorkoutsActivity.finish()
    }
}
