/*
 * Binds one row of the workouts calendar list: an empty-day text, plus a container with a title
 * text and a type text. Because bind requires all four views, every bound row holds both the empty
 * text and the content container. It follows the same pattern as the other Java bindings: inflate
 * without attaching, add the view by hand, then bind with a null check per view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.zapopanalcubo.R;

/** Binding of itemview_content_workouts_calendar: one calendar entry (title and kind) or the empty-day text. */
public final class ItemviewContentWorkoutsCalendarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContentWorkoutCalendarEmpty;
    /**
     * tvTitle and tvWorkoutsType are found from the root as well, not through this container, so
     * they are reachable however the layout nests them.
     */
    public final LinearLayout lyContentsWorkoutCalendar;
    public final TextView tvTitle;
    public final TextView tvWorkoutsType;

    private ItemviewContentWorkoutsCalendarBinding(LinearLayout rootView, TextView tvContentWorkoutCalendarEmpty, LinearLayout lyContentsWorkoutCalendar, TextView tvTitle, TextView tvWorkoutsType) {
        this.rootView = rootView;
        this.tvContentWorkoutCalendarEmpty = tvContentWorkoutCalendarEmpty;
        this.lyContentsWorkoutCalendar = lyContentsWorkoutCalendar;
        this.tvTitle = tvTitle;
        this.tvWorkoutsType = tvWorkoutsType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemviewContentWorkoutsCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true; the inflater itself is never told to
     * attach.
     */
    public static ItemviewContentWorkoutsCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_content_workouts_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in this order: empty text, container, title, type. If both tv_title and
     * tv_workouts_type were missing, the message would name tv_title.
     */
    public static ItemviewContentWorkoutsCalendarBinding bind(View rootView) {
        int id = 0;
        id = R.id.tv_content_workout_calendar_empty;
        TextView tvContentWorkoutCalendarEmpty = rootView.findViewById(id);
        if (tvContentWorkoutCalendarEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ly_contents_workout_calendar;
        LinearLayout lyContentsWorkoutCalendar = rootView.findViewById(id);
        if (lyContentsWorkoutCalendar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_workouts_type;
        TextView tvWorkoutsType = rootView.findViewById(id);
        if (tvWorkoutsType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all four lookups succeed; the cast then requires a LinearLayout root.
        return new ItemviewContentWorkoutsCalendarBinding((LinearLayout) rootView, tvContentWorkoutCalendarEmpty, lyContentsWorkoutCalendar, tvTitle, tvWorkoutsType);
    }
}
