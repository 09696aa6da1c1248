/*
 * Dispatches a click on a schedule to a WaitingListListener chosen by kind. Kind 0 calls
 * onScheduleRemoved and any other kind calls onScheduleDetails. Only the schedule is passed; no
 * position is captured.
 */
package booking.ui;

import android.view.View;

import booking.callbacks.WaitingListListener;
import com.zalnerix.common.entities.api.booking.Schedule;

public final class DetailsActionClickListener implements View.OnClickListener {
    // Selects which listener action a click triggers
    public final int kind;
    public final Schedule details;

    public DetailsActionClickListener(WaitingListListener waitingListListener, Schedule schedule, int kind) {
        this.kind = kind;
        this.listener = waitingListListener;
        this.details = schedule;
    }

    public final WaitingListListener listener;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        WaitingListListener waitingListListener = this.listener;
        Schedule schedule = this.details;
        // Only 0 is special. Every other value, negative ones included, opens the details.
        switch (kind) {
            case 0:
                waitingListListener.onScheduleRemoved(schedule);
                return;
            default:
                waitingListListener.onScheduleDetails(schedule);
                return;
        }
    }
}
