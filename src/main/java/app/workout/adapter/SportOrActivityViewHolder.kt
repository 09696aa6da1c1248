/*
 * Holds one row of SportOrActivityAdapter, with its ScreenBinding's coordinatorRoot as the item
 * view. It keeps the listener and the selection object next to the views, so code given this
 * holder, such as the switch's click listener, can reach them.
 */
package app.workout.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ScreenBinding
import app.workout.callbacks.ExerciseFilterListener
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

/**
 * [SportOrActivityViewHolder] holds one sport or activity row of [SportOrActivityAdapter].
 */
class SportOrActivityViewHolder(
    val binding: ScreenBinding,
    val delegate: ExerciseFilterListener,
    val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(binding.coordinatorRoot) {
    companion object {
        const val NONE = 0
    }
}
