/*
 * Packs two unrelated click actions into one class, chosen by kind, with four untyped slots whose
 * meaning depends on kind. Kind 0 reports a favorite-activity switch to a BookingScheduleListener
 * through onDayChanged, using the holder's current layout position. Any other kind lists the names
 * of an Execution array in a single-choice dialog titled from a string resource. The choice is
 * then handled by an ExecutionPickListener built from the array, exercise holder, editor listener
 * and dialog.
 */
package booking.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.training.workout.Execution;

import java.util.ArrayList;

import app.clicklisteners.SingleSelectorDialogFragment;
import app.editseries.ExecutionPickListener;
import app.editseries.ExerciseItemHolder;
import app.ui.binding.PermissionSnackbarBinding;
import app.workout.callbacks.SerieEditorListener;
import booking.callbacks.BookingScheduleListener;

public final class MultiActionClickListener implements View.OnClickListener {
    // 0: toggles a favorite activity, otherwise opens the execution type selector
    public final int kind;
    /**
     * Kind 0: a BookingScheduleListener; otherwise an ExerciseItemHolder.
     */
    public final Object target;
    /**
     * Kind 0: a Schedule; otherwise a FragmentManager.
     */
    public final Object details;
    /**
     * Kind 0: a PermissionSnackbarBinding whose tvAction is a SwitchCompat; otherwise an Execution
     * array.
     */
    public final Object extra;
    /**
     * Kind 0: a BookingScheduleViewHolder; otherwise a SerieEditorListener.
     */
    public final Object extraAction;

    public MultiActionClickListener(Object target, Object details, Object extra, Object extraAction, int kind) {
        this.kind = kind;
        this.target = target;
        this.details = details;
        this.extra = extra;
        this.extraAction = extraAction;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extraAction = this.extraAction;
        Object extra = this.extra;
        Object details = this.details;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BookingScheduleListener bookingScheduleListener = (BookingScheduleListener) target;
                Schedule schedule = (Schedule) details;
                PermissionSnackbarBinding permissionSnackbarBinding = (PermissionSnackbarBinding) extra;
                BookingScheduleViewHolder bookingScheduleViewHolder = (BookingScheduleViewHolder) extraAction;
                int activityId = schedule.getActivity().getId();
                // tvAction is cast to SwitchCompat, and its state is read at click time.
                boolean isChecked = ((SwitchCompat) permissionSnackbarBinding.tvAction).isChecked();
                // Uses the holder's layout position at click time instead of a position fixed at
                // construction, so the index follows the item if it moves.
                int layoutPosition = bookingScheduleViewHolder.getLayoutPosition();
                bookingScheduleListener.onDayChanged(activityId, layoutPosition, isChecked);
                return;
            }
            default: {
                ExerciseItemHolder exerciseItemHolder = (ExerciseItemHolder) target;
                FragmentManager fragmentManager = (FragmentManager) details;
                Execution[] executionArr = (Execution[]) extra;
                SerieEditorListener serieEditorListener = (SerieEditorListener) extraAction;
                int zero = ExerciseItemHolder.ZERO;
                int defaultIndex = SingleSelectorDialogFragment.DEFAULT_INDEX;
                ArrayList<String> names = new ArrayList<>();
                // One name is added per execution, in array order; an empty array gives an empty
                // list.
                for (Execution execution : executionArr) {
                    names.add(execution.getName());
                }
                String title = exerciseItemHolder.itemView.getContext().getString(R.string.txt_execution_type);
                SingleSelectorDialogFragment dialog = new SingleSelectorDialogFragment();
                dialog.setItems(names);
                dialog.setTitle(title);
                dialog.setListener(new ExecutionPickListener(executionArr, exerciseItemHolder, serieEditorListener, dialog));
                // Shown through the supplied FragmentManager under a fixed tag.
                dialog.show(fragmentManager, "TAG_SINGLE_SELECTOR_ACTIVITY");
                return;
            }
        }
    }
}
