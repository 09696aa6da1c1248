package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentMeasurementsTestBinding

/**
 * Holder of the measurements header card.
 */
class LinearViewHolder(
    val itemBinding: ContentMeasurementsTestBinding
) : RecyclerView.ViewHolder(itemBinding.root)
