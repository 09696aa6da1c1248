/*
 * Opens the workout filter screen. A filter configuration passed in the intent, if present, is
 * stored in the view model before the Compose content is set. Tag loading is then requested with
 * the localized label used for all tags.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseComponentActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import compose.effects.Content
import support.IntentExtensions
import workout.viewmodel.FilterByViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterByWorkoutsActivity : BaseComponentActivity() {

    val viewModel: FilterByViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Settings from config of other activities
        IntentExtensions.getParcelableExtraCompat(intent, "FILTER_CONFIG", FilterConfigData::class.java)?.let {
            viewModel.filterConfig = it
            // The flag is set true only when the incoming configuration already has selected
            // filters; an empty selection stores false.
            viewModel.isInitWithFilter.set(!it.filterSelected.isEmpty())
        }

        setContent { Content { FilterByWorkoutsContent(this)() } }

        // Request tags
        viewModel.requestTags(getString(R.string.txt_all_tags))
    }
}
