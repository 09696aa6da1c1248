/*
 * Finishes the filter activity with RESULT_OK, returning the chosen FiltersSelected to the caller
 * under the "FILTER_SELECTED" extra.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent

import com.zalnerix.common.entities.uimodel.workout.FiltersSelected

internal class FilterByWorkoutsApplyAction(private val filterByWorkoutsActivity: FilterByWorkoutsActivity) :
    (FiltersSelected) -> Unit {
    override fun invoke(filtersSelected: FiltersSelected) {
        val intent = Intent().apply {
            putExtra("FILTER_SELECTED", filtersSelected)
        }
        // setResult is called before finish so the result reaches the calling activity.
        filterByWorkoutsActivity.setResult(Activity.RESULT_OK, intent)
        filterByWorkoutsActivity.finish()
    }

}
