/*
 * Observer for the reservations list screen, with type choosing between two branches. Type 0
 * receives the list of date sections and builds the adapter. Any other type receives a favorite
 * toggle result and patches that adapter's schedules. The favorite branch needs the list branch to
 * have run first, since it reads fragment.listAdapter and throws while that field is unset. Views
 * are reached through the fragment's binding, which must be initialised before either event
 * arrives.
 */
package app.reservations.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import animations.ViewAnimations;
import app.ui.binding.CoordinatorToolbarBinding;
import booking.ui.ReservationDatesAdapter;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;


public final class ReservationsObserver implements Observer {
    public final int type;
    public final MyReservationsFragment owner;

    public ReservationsObserver(MyReservationsFragment myReservationsFragment, int type) {
        this.type = type;
        this.owner = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        MyReservationsFragment fragment = this.owner;
        switch (type) {
            case 0: {
                ArrayList data = (ArrayList) value;
                int defaultPosition = MyReservationsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Null and empty lists are treated alike: the progress bar is hidden and the
                // empty-state text is shown.
                boolean empty = true;
                if (data != null && !data.isEmpty()) {
                    empty = false;
                }
                if (!empty) {
                    Intrinsics.checkNotNullExpressionValue(data, "data");
                    // A new adapter is built on every non-empty emission. It is stored on the
                    // fragment so later favorite updates reach the same data the list shows.
                    ReservationDatesAdapter reservationDatesAdapter = new ReservationDatesAdapter(data, fragment);
                    fragment.listAdapter = reservationDatesAdapter;
                    // The binding fields are used as typed here: progress holds the RecyclerView,
                    // image the ProgressBar and toolbar the TextView.
                    CoordinatorToolbarBinding adapterBinding = fragment.binding;
                    if (adapterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) adapterBinding.progress).setAdapter(reservationDatesAdapter);
                    CoordinatorToolbarBinding progressBinding = fragment.binding;
                    if (progressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) progressBinding.image).setVisibility(View.GONE);
                    CoordinatorToolbarBinding animationBinding = fragment.binding;
                    if (animationBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The list fades in after the progress bar is hidden. The string argument is
                    // passed through as given.
                    ViewAnimations.startAnimation((RecyclerView) animationBinding.progress, "binding.rvMyReservations", R.anim.anim_fade_in, 0);
                    return;
                }
                CoordinatorToolbarBinding emptyProgressBinding = fragment.binding;
                if (emptyProgressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) emptyProgressBinding.image).setVisibility(View.GONE);
                // Empty case: the adapter is left as it was and only the visibility of the two
                // views changes.
                CoordinatorToolbarBinding emptyTextBinding = fragment.binding;
                if (emptyTextBinding != null) {
                    ((TextView) emptyTextBinding.toolbar).setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                UpdateFavoriteActivity updateFavoriteActivity = (UpdateFavoriteActivity) value;
                int defaultPosition = MyReservationsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A failed toggle is reported here, yet the flags below are still rewritten from
                // the same result.
                if (!updateFavoriteActivity.getResult()) {
                    Toast.makeText(fragment.getContext(), R.string.txt_not_process_favorite, Toast.LENGTH_LONG).show();
                }
                ReservationDatesAdapter reservationDatesAdapter = fragment.listAdapter;
                if (reservationDatesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                    throw null;
                }
                // Walks every date section and every schedule inside it. An activity that appears
                // in several sections is updated in all of them.
                Iterator<Pair<String, ArrayList<Schedule>>> iterator = reservationDatesAdapter.getDateSections().iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "listReservations.iterator()");
                while (iterator.hasNext()) {
                    Iterator<Schedule> scheduleIterator = iterator.next().getSecond().iterator();
                    while (scheduleIterator.hasNext()) {
                        Schedule next = scheduleIterator.next();
                        if (next.getActivity().getId() == updateFavoriteActivity.getIdActivity()) {
                            // When adding, the flag is the result; when removing, it is the
                            // negation. For example, an add with result false leaves the schedule
                            // unfavorited.
                            next.setFavorite(updateFavoriteActivity.isAddFavorite() ? updateFavoriteActivity.getResult() : !updateFavoriteActivity.getResult());
                        }
                    }
                }
                // Every row is redrawn, because matches can be spread across any section.
                reservationDatesAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
