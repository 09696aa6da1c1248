/*
 * Handles two events for the timetable booking screen: the result of a filter picker activity and
 * the outcome of a favorite toggle. onActivityResult raises the fragment's skip-reload flag. On an
 * OK result it then stores the chosen activity-type ids in the view model and reloads explicitly.
 * onChanged reports a failed toggle with a toast, then patches the favorite flag on matching
 * schedules the adapter already holds. It redraws the list rather than fetching it again.
 */
package app.reservations.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.booking.viewmodel.TimetableBookingViewModel;
import booking.ui.TimetableAdapter;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected;

import java.util.Iterator;


import extensions.IntentExtrasKt;
import kotlin.jvm.internal.Intrinsics;

public final class BookingActivityObserver implements ActivityResultCallback, Observer {
    public final TimetableBookingFragment fragment;

    public BookingActivityObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int initialPosition = TimetableBookingFragment.INITIAL_POSITION;
        TimetableBookingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is set before the result code is checked, so a cancelled picker also leaves it
        // raised. The only reload on this path is the explicit one below.
        fragment.getSkipReload().set(true);
        // -1 is Activity.RESULT_OK. Any other result code leaves the current filters untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            FilterTypeSelected selected = intent != null ? IntentExtrasKt.getItem(intent, "IDS_SELECTED_KEY", FilterTypeSelected.class) : null;
            // A missing intent or a missing extra falls back to a default-constructed selection,
            // which is then applied and reloaded like a real one.
            if (selected == null) {
                selected = new FilterTypeSelected();
            }
            TimetableBookingViewModel viewModel = fragment.getViewModel();
            viewModel.getClass();
            viewModel.setSelectedActivitiesTypes(selected.getActivityIdSelected());
            viewModel.reload();
        }
    }

    @Override
    public final void onChanged(Object value) {
        UpdateFavoriteActivity updateFavoriteActivity = (UpdateFavoriteActivity) value;
        int initialPosition = TimetableBookingFragment.INITIAL_POSITION;
        TimetableBookingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The toast only reports the failure. The adapter is still patched below from the same
        // result.
        if (!updateFavoriteActivity.getResult()) {
            Toast.makeText(fragment.getContext(), R.string.txt_not_process_favorite, Toast.LENGTH_LONG).show();
        }
        TimetableAdapter timetableAdapter = fragment.getAdapter();
        if (timetableAdapter != null) {
            timetableAdapter.setAnimate(false);
            // Only Schedule entries are checked. Other row objects in the list are skipped.
            Iterator<Object> iterator = timetableAdapter.getListReservations().iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "listReservations.iterator()");
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof Schedule) {
                    Schedule schedule = (Schedule) next;
                    if (schedule.getActivity().getId() == updateFavoriteActivity.getIdActivity()) {
                        // When adding, the flag becomes the server result; when removing, it
                        // becomes the negation. For example, a remove with result true gives
                        // false, and a remove with result false gives true.
                        schedule.setFavorite(updateFavoriteActivity.isAddFavorite() ? updateFavoriteActivity.getResult() : !updateFavoriteActivity.getResult());
                    }
                }
            }
            // A full refresh is used because any number of rows may share the activity id.
            timetableAdapter.notifyDataSetChanged();
        }
    }
}
