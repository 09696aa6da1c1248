package booking.ui

import app.animation.AnimationEndCallback

/**
 * Clears the place rows only after the animation ends, so the content stays visible while it
 * plays.
 */
class ClearPlacesCallback(val holder: BookingScheduleViewHolder) : AnimationEndCallback {
    override fun onAnimationEnd() {
        holder.binding.lyBookingDetailContent.removeAllViews()
    }
}
