/*
 * Holds an ItemInputMessageBinding row together with the time zone data and the message listener
 * it was given; this code only stores them.
 */
package app.listing.holders

import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.databinding.ItemInputMessageBinding
import app.ui.listeners.ConversationAdapter
import com.zalnerix.common.entities.api.TimeZoneData

class TimeZoneViewHolder(
    val binding: ItemInputMessageBinding,
    timeZone: TimeZoneData,
    listener: ConversationAdapter.MessageListener
) : RecyclerView.ViewHolder(binding.root) {
    val timeZone: TimeZoneData = timeZone
    val listener: ConversationAdapter.MessageListener = listener
}
