/*
 * Performs the same expand and collapse toggle as BookingExpandClickListener, but works through a
 * BookingScheduleViewHolder and a BookingScheduleListener and first requests focus for the clicked
 * view. Collapsing removes the schedule id, fades the panel out with a ClearPlacesCallback built
 * from the holder, and rotates the arrow left. Expanding rebinds the holder with the schedule,
 * separator layout params and listener, then adds the id. It then either opens the panel or, for
 * numbered seats without loaded places, shows a progress bar and asks the listener to load them.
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
import booking.callbacks.BookingScheduleListener;
import booking.ui.binding.ScheduleItemBinding;
import kotlin.Unit;

public final class BookingExpandFocusClickListener implements View.OnClickListener {
    public final ArrayList selectedIds;
    public final LinearLayout.LayoutParams separatorParams;
    public final BookingScheduleViewHolder owner;
    public final Schedule details;
    public final int position;
    public final BookingScheduleListener listener;

    public BookingExpandFocusClickListener(BookingScheduleViewHolder bookingScheduleViewHolder, ArrayList arrayList, Schedule schedule, LinearLayout.LayoutParams layoutParams, BookingScheduleListener bookingScheduleListener, int position) {
        this.owner = bookingScheduleViewHolder;
        this.selectedIds = arrayList;
        this.details = schedule;
        this.separatorParams = layoutParams;
        this.listener = bookingScheduleListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Unit unit;
        BookingScheduleViewHolder bookingScheduleViewHolder = this.owner;
        ArrayList arrayList = this.selectedIds;
        Schedule schedule = this.details;
        LinearLayout.LayoutParams layoutParams = this.separatorParams;
        BookingScheduleListener bookingScheduleListener = this.listener;
        // Focus is requested before any state change, on both the collapse and expand paths.
        view.requestFocus();
        ScheduleItemBinding scheduleItemBinding = bookingScheduleViewHolder.getBinding();
        LinearLayout linearLayout = scheduleItemBinding.lyBookingDetailContent;
        View imageView = scheduleItemBinding.ivBookingDetailArrow;
        if (linearLayout.getVisibility() == 0) {
            arrayList.remove(Integer.valueOf(schedule.getId()));
            // Unlike BookingExpandClickListener, which passes null, collapsing hands
            // CallbackHideListener a ClearPlacesCallback built from the holder.
            ClearPlacesCallback clearPlacesCallback = new ClearPlacesCallback(bookingScheduleViewHolder);
            Animation animation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
            animation.setAnimationListener(new CallbackHideListener(linearLayout, clearPlacesCallback));
            linearLayout.startAnimation(animation);
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
            return;
        }
        // Rebinding runs only when expanding and before the places check, so it happens even when
        // missing places keep the panel closed.
        bookingScheduleViewHolder.bind(schedule, layoutParams, bookingScheduleListener);
        arrayList.add(Integer.valueOf(schedule.getId()));
        // Schedules without numbered seats need no places and open immediately.
        if (!schedule.getBookingInfo().isNumberedSeat()) {
            linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
            linearLayout.setVisibility(View.VISIBLE);
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
            return;
        }
        // A null places list means the seats are not loaded, so the panel cannot open yet.
        if (schedule.getPlaces() != null) {
            linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
            linearLayout.setVisibility(View.VISIBLE);
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // No places loaded yet: show the progress and let the listener fetch them
        if (unit == null) {
            ProgressBar progressBar = scheduleItemBinding.pbBookingDetailLoading;
            progressBar.setVisibility(View.VISIBLE);
            // The panel stays hidden. The listener receives the schedule, position and the
            // now-visible progress bar.
            bookingScheduleListener.onProgressUpdate(schedule, this.position, progressBar);
        }
    }
}
