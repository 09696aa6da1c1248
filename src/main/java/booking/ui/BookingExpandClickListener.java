/*
 * Toggles the expandable detail panel of a schedule item and records which schedules are open in a
 * shared id list. A visible panel has its id removed, fades out and is hidden by
 * CallbackHideListener, and its arrow rotates left. A hidden panel has its id added, fades in and
 * its arrow rotates right. For numbered-seat schedules whose places are still null, the panel
 * stays closed: a progress bar is shown and the waiting-list listener is asked to load them.
 */
package booking.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.booking.Schedule;

import java.util.ArrayList;

import app.animation.CallbackHideListener;
import booking.callbacks.WaitingListListener;
import booking.ui.binding.ScheduleItemBinding;
import kotlin.Unit;

public final class BookingExpandClickListener implements View.OnClickListener {
    public final ScheduleItemBinding bindingBookingView;
    /**
     * Shared with whoever created this listener and changed in place on every click; it holds
     * boxed schedule ids.
     */
    public final ArrayList idActivitySelected;
    public final Schedule details;
    public final PlaceMapViewHolder owner;
    public final WaitingListListener listener;
    public final int position;

    public BookingExpandClickListener(ScheduleItemBinding scheduleItemBinding, ArrayList arrayList, Schedule schedule, PlaceMapViewHolder placeMapViewHolder, WaitingListListener waitingListListener, int position) {
        this.bindingBookingView = scheduleItemBinding;
        this.idActivitySelected = arrayList;
        this.details = schedule;
        this.owner = placeMapViewHolder;
        this.listener = waitingListListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Unit unit = null;
        ScheduleItemBinding scheduleItemBinding = this.bindingBookingView;
        ArrayList arrayList = this.idActivitySelected;
        Schedule schedule = this.details;
        WaitingListListener waitingListListener = this.listener;
        LinearLayout linearLayout = scheduleItemBinding.lyBookingDetailContent;
        // 0 is View.VISIBLE, so this branch collapses an open panel.
        if (linearLayout.getVisibility() == 0) {
            // Boxing with Integer.valueOf makes remove match by value. A plain int would call
            // remove(int index) instead, so id 3 would drop the fourth element rather than the
            // value 3.
            arrayList.remove(Integer.valueOf(schedule.getId()));
            Animation animation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
            // Visibility is not changed here. CallbackHideListener, attached to the fade-out with
            // a null follow-up callback, handles hiding.
            animation.setAnimationListener(new CallbackHideListener(linearLayout, null));
            linearLayout.startAnimation(animation);
            View imageView = scheduleItemBinding.ivBookingDetailArrow;
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
        } else {
            // The id is added before the places check, so a schedule still waiting for its places
            // already counts as expanded.
            arrayList.add(Integer.valueOf(schedule.getId()));
            // Only numbered-seat schedules need a places list before opening. Other schedules skip
            // to the plain open steps at the end.
            if (schedule.getBookingInfo().isNumberedSeat()) {
                if (schedule.getPlaces() != null) {
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    linearLayout.setVisibility(View.VISIBLE);
                    View imageView2 = scheduleItemBinding.ivBookingDetailArrow;
                    imageView2.startAnimation(AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.anim_rotate_right));
                    // unit works as a flag that stays null exactly when places were missing, which
                    // sends control to the loading path below.
                    unit = Unit.INSTANCE;
                }
                // No places loaded yet: show the progress and let the listener fetch them
                if (unit == null) {
                    ProgressBar progressBar = scheduleItemBinding.pbBookingDetailLoading;
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress bar itself is passed along with the schedule and position.
                    // Nothing in this class hides it again.
                    waitingListListener.onProgressUpdate(schedule, this.position, progressBar);
                    return;
                }
                return;
            }
            linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
            linearLayout.setVisibility(View.VISIBLE);
            View imageView3 = scheduleItemBinding.ivBookingDetailArrow;
            imageView3.startAnimation(AnimationUtils.loadAnimation(imageView3.getContext(), R.anim.anim_rotate_right));
        }
    }
}
