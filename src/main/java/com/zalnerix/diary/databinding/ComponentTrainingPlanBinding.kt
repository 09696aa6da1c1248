/*
 * Binding for the training plan component: inflate defers to bind, which fetches the container and
 * builds two IncludeDiaryCardBinding instances from two included views.
 */
package com.zalnerix.diary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ComponentTrainingPlanBinding(
    private val rootView: LinearLayout,
    val container: LinearLayout,
    val chart: IncludeDiaryCardBinding,
    val diaryItem: IncludeDiaryCardBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ComponentTrainingPlanBinding =
            bind(inflater.inflate(R.layout.component_training_plan, parent, attachToParent))

        /**
         * chart and diaryItem share a binding type but come from different ids, so each wraps its
         * own include.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentTrainingPlanBinding = ComponentTrainingPlanBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.container),
            IncludeDiaryCardBinding.bind(rootView.requireView(R.id.chart)),
            IncludeDiaryCardBinding.bind(rootView.requireView(R.id.diary_item)),
        )
    }
}
