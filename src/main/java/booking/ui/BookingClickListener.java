/*
 * Forwards a click on a schedule row to the booking listener as a booking result, using the
 * schedule and adapter position captured when the listener was built.
 */
package booking.ui;

import android.view.View;

import booking.callbacks.BookingScheduleListener;
import com.zalnerix.common.entities.api.booking.Schedule;

public final class BookingClickListener implements View.OnClickListener {
    public final Schedule details;
    public final int position;
    public final BookingScheduleListener listener;

    public BookingClickListener(BookingScheduleListener bookingScheduleListener, Schedule schedule, int position) {
        this.listener = bookingScheduleListener;
        this.details = schedule;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BookingScheduleListener bookingScheduleListener = this.listener;
        Schedule schedule = this.details;
        // The third argument is null here, while BookingDetailsClickListener passes a boxed seat
        // number in the same slot.
        bookingScheduleListener.onBookingResult(schedule, this.position, null);
    }
}
