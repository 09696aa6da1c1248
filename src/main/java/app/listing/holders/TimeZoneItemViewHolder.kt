package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectorBinding
import app.ui.listeners.ConversationAdapter
import com.zalnerix.common.entities.api.TimeZoneData

/**
 * Same fields as TimeZoneViewHolder, but built on a single-selector binding.
 */
class TimeZoneItemViewHolder(
    val binding: SingleSelectorBinding,
    timeZone: TimeZoneData,
    listener: ConversationAdapter.TimeZoneClickListener
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    val timeZone: TimeZoneData = timeZone
    val listener: ConversationAdapter.TimeZoneSelector = listener
}
