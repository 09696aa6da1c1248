/*
 * Implements ContainerCleaner by emptying a schedule holder's booking-detail place container.
 */
package booking.ui

import app.animation.ContainerCleaner

class ClearPlacesCallback(val holder: BookingScheduleViewHolder) : ContainerCleaner {
    override fun clear() {
        holder.binding.lyBookingDetailContent.removeAllViews()
    }
}
