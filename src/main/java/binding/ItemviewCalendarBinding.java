/*
 * Binds the calendar header item, exposing its week selector, a date text, a frame for the weekday
 * letters and a GridView of days. The two inflate overloads share one path: inflate without
 * attaching, optionally add the view to the parent, then bind. bind checks the four children one
 * by one in field order and throws before any object exists, so a built binding never holds a null
 * view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.calendaritem.WeekSelector;

/** Binding of itemview_calendar: the month header: month selector, chosen date, weekday letters and the day grid. */
public final class ItemviewCalendarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final WeekSelector weekSelectorMyActivity;
    public final TextView tvDateText;
    public final FrameLayout frameLettersDay;
    /**
     * A plain GridView; nothing here sets its adapter or cells.
     */
    public final GridView calendarMyActivity;

    /**
     * Private, so instances come only from bind.
     */
    private ItemviewCalendarBinding(LinearLayout rootView, WeekSelector weekSelectorMyActivity, TextView tvDateText, FrameLayout frameLettersDay, GridView calendarMyActivity) {
        this.rootView = rootView;
        this.weekSelectorMyActivity = weekSelectorMyActivity;
        this.tvDateText = tvDateText;
        this.frameLettersDay = frameLettersDay;
        this.calendarMyActivity = calendarMyActivity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemviewCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent supplies only layout params. The manual addView then
     * attaches the view, which needs a non-null parent.
     */
    public static ItemviewCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemviewCalendarBinding bind(View rootView) {
        // The initial 0 is overwritten before any lookup, so error messages always name a real id.
        int id = 0;
        id = R.id.week_selector_my_activity;
        WeekSelector weekSelectorMyActivity = rootView.findViewById(id);
        if (weekSelectorMyActivity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_date_text;
        TextView tvDateText = rootView.findViewById(id);
        if (tvDateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.frame_letters_day;
        FrameLayout frameLettersDay = rootView.findViewById(id);
        if (frameLettersDay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.calendar_my_activity;
        GridView calendarMyActivity = rootView.findViewById(id);
        if (calendarMyActivity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout; another root class throws ClassCastException here, even
        // after all four lookups have passed.
        return new ItemviewCalendarBinding((LinearLayout) rootView, weekSelectorMyActivity, tvDateText, frameLettersDay, calendarMyActivity);
    }
}
