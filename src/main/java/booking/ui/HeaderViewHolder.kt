/*
 * Holds the header row's binding, schedule listener and regional settings, plus the search timer
 * that HeaderTextWatcher replaces and cancels between edits.
 */
package booking.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import booking.callbacks.BookingScheduleListener
import app.ui.binding5.HeaderNotificationHistoryBinding
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import java.util.Timer

internal class HeaderViewHolder(
    val listener: BookingScheduleListener,
    val regionalConfiguration: RegionalConfigurationDataSettings,
    val binding: HeaderNotificationHistoryBinding,
) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {

    var searchTimer: Timer? = null

    companion object {
        @JvmField
        val DEFAULT_VIEW_TYPE = 0
    }
}
