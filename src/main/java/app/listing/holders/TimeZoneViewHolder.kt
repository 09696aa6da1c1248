package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVariantBinding
import app.ui.listeners.ConversationAdapter
import com.zalnerix.common.entities.api.TimeZoneData

/**
 * Keeps the time zone data and the click listener, exposed under its selector type.
 */
class TimeZoneViewHolder(
    val binding: LayoutVariantBinding,
    timeZone: TimeZoneData,
    listener: ConversationAdapter.TimeZoneClickListener
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    val timeZone: TimeZoneData = timeZone
    val listener: ConversationAdapter.TimeZoneSelector = listener
}
