/*
 * Wraps the header binding; the adapter wires its refresh icon, empty view and mark-all-read card.
 */
package app.notifications.history

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderNotificationHistoryBinding

class HeaderViewHolder(val binding: HeaderNotificationHistoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
