/*
 * Forwards a click on a seat to the booking listener as a booking result for the captured
 * schedule, position and seat number, all fixed at construction.
 */
package booking.ui;

import android.view.View;

import booking.callbacks.BookingScheduleListener;
import com.zalnerix.common.entities.api.booking.Schedule;

public final class BookingDetailsClickListener implements View.OnClickListener {
    public final Schedule details;
    public final int seatNumber;
    public final int position;
    public final BookingScheduleListener listener;

    public BookingDetailsClickListener(BookingScheduleListener bookingScheduleListener, Schedule schedule, int position, int seatNumber) {
        this.listener = bookingScheduleListener;
        this.details = schedule;
        this.position = position;
        this.seatNumber = seatNumber;
    }

    @Override
    public final void onClick(View view) {
        BookingScheduleListener listener = this.listener;
        Schedule schedule = this.details;
        // The int seat is boxed with Integer.valueOf because this parameter takes an object, the
        // same slot BookingClickListener fills with null.
        listener.onBookingResult(schedule, this.position, Integer.valueOf(this.seatNumber));
    }
}
