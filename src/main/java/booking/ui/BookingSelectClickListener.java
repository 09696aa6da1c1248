/*
 * Routes a schedule click to one of two listener types chosen by an integer kind. Kind 0 treats
 * the untyped target as a WaitingListListener and calls onItemClick. Any other kind treats it as a
 * BookingScheduleListener and calls onScheduleClicked. Both receive the captured schedule and
 * position.
 */
package booking.ui;

import android.view.View;

import booking.callbacks.BookingScheduleListener;
import booking.callbacks.WaitingListListener;
import com.zalnerix.common.entities.api.booking.Schedule;

public final class BookingSelectClickListener implements View.OnClickListener {
    /**
     * Typed as Object so one class serves both listener types. The cast in onClick throws
     * ClassCastException if target does not match kind.
     */
    public final Object target;
    // 0: target is a WaitingListListener, otherwise a BookingScheduleListener
    public final int kind;
    public final Schedule details;
    public final int position;

    public BookingSelectClickListener(Object listener, Schedule details, int position, int kind) {
        this.kind = kind;
        this.target = listener;
        this.details = details;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Schedule schedule = this.details;
        Object target = this.target;
        switch (kind) {
            case 0:
                WaitingListListener waitingListListener = (WaitingListListener) target;
                waitingListListener.onItemClick(schedule, position);
                return;
            // Every kind other than 0, including negative values, takes this branch.
            default:
                BookingScheduleListener bookingScheduleListener = (BookingScheduleListener) target;
                int zero = BookingScheduleViewHolder.ZERO;
                bookingScheduleListener.onScheduleClicked(schedule, position);
                return;
        }
    }
}
