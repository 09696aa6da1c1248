package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected

/**
 * Opens the workout filter screen with the list's objectives and current selection
 * ("FILTER_CONFIG"); the result is whether filters were applied and, if so, the chosen ones
 * ("FILTER_SELECTED").
 */
class FilterByWorkoutsContract : ActivityResultContract<FilterConfigData, Pair<Boolean, FiltersSelected?>>() {
    override fun createIntent(context: Context, input: FilterConfigData): Intent =
        Intent(context, FilterByWorkoutsActivity::class.java).putExtra("FILTER_CONFIG", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, FiltersSelected?> =
        (resultCode == Activity.RESULT_OK) to (intent?.getSerializableExtra("FILTER_SELECTED") as FiltersSelected?)
}
