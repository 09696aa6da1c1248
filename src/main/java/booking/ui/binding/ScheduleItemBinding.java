/*
 * Binds one timetable row to typed fields. inflate builds item_schedule_booking without attaching
 * it. bind looks up the eleven child views by id through find, which throws as soon as one is
 * missing. The constructor is private, so bind is the only way in, and a root that is not a
 * ConstraintLayout fails the cast.
 */
package booking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/** One class of the timetable (item_schedule_booking): the class's row and its detail panel below. */
public final class ScheduleItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View colorBar;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView tvBookingDetailAction;
    public final ImageView ivBookingDetailStatus;
    public final ImageView streamingView;
    public final ImageView paymentView;
    public final ImageView favoriteView;
    public final ImageView ivBookingDetailArrow;
    public final ProgressBar pbBookingDetailLoading;
    public final LinearLayout lyBookingDetailContent;
    /** The view holder's name for the detail panel it fills. */
    public final LinearLayout itemsLayout;

    private ScheduleItemBinding(ConstraintLayout rootView, View colorBar, TextView nameText, TextView timeText,
            TextView tvBookingDetailAction, ImageView ivBookingDetailStatus, ImageView streamingView,
            ImageView paymentView, ImageView favoriteView, ImageView ivBookingDetailArrow,
            ProgressBar pbBookingDetailLoading, LinearLayout lyBookingDetailContent) {
        this.rootView = rootView;
        this.colorBar = colorBar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tvBookingDetailAction = tvBookingDetailAction;
        this.ivBookingDetailStatus = ivBookingDetailStatus;
        this.streamingView = streamingView;
        this.paymentView = paymentView;
        this.favoriteView = favoriteView;
        this.ivBookingDetailArrow = ivBookingDetailArrow;
        this.pbBookingDetailLoading = pbBookingDetailLoading;
        this.lyBookingDetailContent = lyBookingDetailContent;
        // itemsLayout is not looked up separately. It aliases lyBookingDetailContent, so both
        // fields always refer to the same view.
        this.itemsLayout = lyBookingDetailContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScheduleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and whoever holds the row
        // adds it to a parent.
        return bind(inflater.inflate(R.layout.item_schedule_booking, parent, false));
    }

    public static ScheduleItemBinding bind(View view) {
        // The argument order must match the constructor's parameters. find's return type is
        // inferred per parameter, so two swapped ids whose views share a type would still compile.
        return new ScheduleItemBinding((ConstraintLayout) view,
                find(view, R.id.view_schedule_color),
                find(view, R.id.tv_schedule_name),
                find(view, R.id.tv_schedule_time),
                find(view, R.id.tv_booking_detail_action),
                find(view, R.id.iv_booking_detail_status),
                find(view, R.id.iv_schedule_streaming),
                find(view, R.id.iv_schedule_payment),
                find(view, R.id.iv_schedule_favorite),
                find(view, R.id.iv_booking_detail_arrow),
                find(view, R.id.pb_booking_detail_loading),
                find(view, R.id.ly_booking_detail_content));
    }

    private static <T extends View> T find(View view, int id) {
        // findChildViewById searches only the root's descendants and skips the root itself, so an
        // id set on the root would not be found.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // getResourceName turns the id into its package:type/name form for the message; an id
            // unknown to the resources throws NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
