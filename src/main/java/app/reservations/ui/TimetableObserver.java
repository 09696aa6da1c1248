/*
 * Observer for the timetable booking screen, with type selecting between two streams. Type 0
 * delivers the timetable items, and any other type delivers a string resource id for an error.
 * Items replace the fragment's list, hide the loading state and fade the list in. A null list is
 * treated as a load failure. Error ids are resolved to text and passed to the fragment's loading
 * listener when one is set.
 */
package app.reservations.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import animations.ViewAnimations;
import app.clicklisteners.LoadingMessageDialogFragment;
import app.ui.binding.ItemRowDoubleBinding;

import com.proyecto.zapopanalcubo.R;

import kotlin.Unit;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;


public final class TimetableObserver implements Observer {
    public final int type;
    public final TimetableBookingFragment fragment;

    public TimetableObserver(TimetableBookingFragment timetableBookingFragment, int type) {
        this.type = type;
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        TimetableBookingFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                ArrayList arrayList = (ArrayList) value;
                int initialPosition = TimetableBookingFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Unit unit;
                if (arrayList != null) {
                    // An empty list still replaces the items but also clears the booking action. A
                    // non-empty list keeps the current booking action.
                    if (arrayList.isEmpty()) {
                        fragment.hideLoading();
                        fragment.setItems(arrayList);
                        fragment.setBookingAction(null);
                    } else {
                        fragment.hideLoading();
                        fragment.setItems(arrayList);
                    }
                    ItemRowDoubleBinding itemRowDoubleBinding = fragment.binding;
                    if (itemRowDoubleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The fade-in runs for empty and non-empty lists alike.
                    ViewAnimations.startAnimation((RecyclerView) itemRowDoubleBinding.secondView, "binding.rvTimetableBookingList", R.anim.anim_fade_in, 0);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // A null list leads here: a generic short toast, the booking action cleared and
                // loading hidden, with no items set and no animation.
                if (unit == null) {
                    Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    fragment.setBookingAction(null);
                    fragment.hideLoading();
                    return;
                }
                return;
            }
            default: {
                Integer resource = (Integer) value;
                int initialPosition = TimetableBookingFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoadingMessageDialogFragment.LoadingMessageListener loadingMessageListener = fragment.getListener();
                if (loadingMessageListener != null) {
                    Intrinsics.checkNotNullExpressionValue(resource, "resource");
                    // The value is used as a string resource id and resolved on the fragment.
                    String message = fragment.getString(resource);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(resource)");
                    loadingMessageListener.onError(message);
                    return;
                }
                // Without a listener the error is dropped and nothing is shown.
                return;
            }
        }
    }
}
