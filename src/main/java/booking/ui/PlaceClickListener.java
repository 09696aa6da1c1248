/*
 * Sends a click on a place to the booking listener's onWaitingListResult, passing the captured
 * schedule, position and place id string.
 */
package booking.ui;

import android.view.View;

import booking.callbacks.BookingScheduleListener;
import com.zalnerix.common.entities.api.booking.Schedule;

public final class PlaceClickListener implements View.OnClickListener {
    public final BookingScheduleListener listener;
    public final Schedule details;
    public final int position;
    public final String placeId;

    public PlaceClickListener(BookingScheduleListener bookingScheduleListener, Schedule schedule, int position, String placeId) {
        this.listener = bookingScheduleListener;
        this.details = schedule;
        this.position = position;
        this.placeId = placeId;
    }

    @Override
    public final void onClick(View view) {
        BookingScheduleListener bookingScheduleListener = this.listener;
        Schedule schedule = this.details;
        String placeId = this.placeId;
        // The place id is passed unchanged as a String, not as the boxed seat number that
        // BookingDetailsClickListener sends.
        bookingScheduleListener.onWaitingListResult(schedule, this.position, placeId);
    }
}
