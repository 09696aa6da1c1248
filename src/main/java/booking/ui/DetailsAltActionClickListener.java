/*
 * Dispatches a click on a schedule to a BookingScheduleListener chosen by kind. Kind 0 calls
 * onScheduleSelected and any other kind calls onScheduleDetails. Only the captured schedule is
 * passed.
 */
package booking.ui;

import android.view.View;

import booking.callbacks.BookingScheduleListener;
import com.zalnerix.common.entities.api.booking.Schedule;

public final class DetailsAltActionClickListener implements View.OnClickListener {
    // Selects which listener action a click triggers
    public final int kind;
    public final Schedule details;

    public DetailsAltActionClickListener(BookingScheduleListener bookingScheduleListener, Schedule schedule, int kind) {
        this.kind = kind;
        this.listener = bookingScheduleListener;
        this.details = schedule;
    }

    public final BookingScheduleListener listener;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BookingScheduleListener bookingScheduleListener = this.listener;
        Schedule schedule = this.details;
        // Only 0 selects the schedule. Every other value, negative ones included, falls through to
        // the details action.
        switch (kind) {
            case 0:
                bookingScheduleListener.onScheduleSelected(schedule);
                return;
            default:
                bookingScheduleListener.onScheduleDetails(schedule);
                return;
        }
    }
}
