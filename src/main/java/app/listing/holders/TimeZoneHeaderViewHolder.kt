package app.listing.holders

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PermissionSnackbarBinding
import com.zalnerix.common.entities.api.TimeZoneData

/**
 * The root view must be a CoordinatorLayout, or the cast throws.
 */
class TimeZoneHeaderViewHolder(
    val binding: PermissionSnackbarBinding,
    timeZone: TimeZoneData
): RecyclerView.ViewHolder(binding.rootView as CoordinatorLayout) {
    val timeZones: TimeZoneData = timeZone
}
