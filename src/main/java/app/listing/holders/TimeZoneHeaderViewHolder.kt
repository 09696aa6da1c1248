/*
 * Holds a chat content binding together with the time zone data it was given; this code only
 * stores them.
 */
package app.listing.holders

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import itembinding.ComponentContentMyChatBinding
import com.zalnerix.common.entities.api.TimeZoneData

class TimeZoneHeaderViewHolder(
    val binding: ComponentContentMyChatBinding,
    timeZone: TimeZoneData
): RecyclerView.ViewHolder(binding.root) {
    val timeZones: TimeZoneData = timeZone
}
