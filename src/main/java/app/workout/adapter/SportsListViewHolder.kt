package app.workout.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.items.DoubleHeaderRowBinding
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

/**
 * [SportsListViewHolder] holds a titled list of sports or activities in [FilterSectionAdapter].
 */
class SportsListViewHolder(
    val binding: DoubleHeaderRowBinding,
    val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
