/*
 * On click, reports a favorites switch to the waiting-list listener's onDayChanged, passing the
 * schedule's activity id, the captured position and the switch's checked state.
 */
package booking.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnerix.common.entities.api.booking.Schedule;

import booking.callbacks.WaitingListListener;

public final class FavoriteSwitchClickListener implements View.OnClickListener {
    public final WaitingListListener listener;
    public final Schedule details;
    public final SwitchCompat switchFavorites;
    public final int position;

    public FavoriteSwitchClickListener(WaitingListListener waitingListListener, Schedule schedule, SwitchCompat switchCompat, int position) {
        this.listener = waitingListListener;
        this.details = schedule;
        this.switchFavorites = switchCompat;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WaitingListListener waitingListListener = this.listener;
        Schedule schedule = this.details;
        SwitchCompat switchCompat = this.switchFavorites;
        // The switch state is read at click time, after a CompoundButton has already toggled
        // itself, not captured at construction.
        waitingListListener.onDayChanged(schedule.getActivity().getId(), this.position, switchCompat.isChecked());
    }
}
