/*
 * Routes action events to the holder's schedule listener: a message is stored as the first item's
 * currentDate and shown as status, while refresh and close clear the status.
 */
package booking.ui

import app.listeners.ActionListener
import java.util.ArrayList

internal class HeaderListener(
    private val holder: HeaderViewHolder,
    private val items: ArrayList<HeaderAuxData>,
) : ActionListener {

    override fun onMessage(message: String) {
        // Requires items to hold at least one entry.
        items[0].currentDate = message
        holder.listener.showStatus(message, false)
    }

    override fun onRefresh() {
        holder.listener.showStatus(null, false)
    }

    override fun onClose() {
        holder.listener.showStatus(null, true)
    }
}
