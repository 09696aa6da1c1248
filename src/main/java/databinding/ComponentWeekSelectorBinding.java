/*
 * Java binding for component_week_selector, holding its root and five required views. Both inflate
 * overloads end in bind, which checks each view in turn and throws on the first missing one. The
 * constructor is private, so bind is the only way to get an instance, and every field it sets is
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.zapopanalcubo.R;

/** Binding of component_week_selector: previous/next month arrows, the month text, a loading bar and the date picker icon. */
public final class ComponentWeekSelectorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivLeftArrow;
    public final TextView tvSelectedDateText;
    public final ProgressBar progressBarLoading;
    public final ImageView ivCalendar;
    public final ImageView ivRightArrow;

    private ComponentWeekSelectorBinding(LinearLayout rootView, ImageView ivLeftArrow, TextView tvSelectedDateText, ProgressBar progressBarLoading, ImageView ivCalendar, ImageView ivRightArrow) {
        this.rootView = rootView;
        this.ivLeftArrow = ivLeftArrow;
        this.tvSelectedDateText = tvSelectedDateText;
        this.progressBarLoading = progressBarLoading;
        this.ivCalendar = ivCalendar;
        this.ivRightArrow = ivRightArrow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The no-parent form: the view comes back detached, and the root's layout_ attributes are not
     * applied against any parent.
     */
    public static ComponentWeekSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentWeekSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, then adds the view itself.
        // This keeps root as the inflated view, so bind gets the LinearLayout rather than the
        // parent.
        View root = inflater.inflate(R.layout.component_week_selector, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentWeekSelectorBinding bind(View rootView) {
        // id holds the id currently being checked, so the error message names the view that
        // failed; it is reassigned before each lookup.
        int id = 0;
        id = R.id.iv_left_arrow;
        ImageView ivLeftArrow = rootView.findViewById(id);
        // Each check throws NullPointerException with the resource name of the missing id, for
        // example one ending in id/iv_left_arrow.
        if (ivLeftArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_selected_date_text;
        TextView tvSelectedDateText = rootView.findViewById(id);
        if (tvSelectedDateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progressBar_loading;
        ProgressBar progressBarLoading = rootView.findViewById(id);
        if (progressBarLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_calendar;
        ImageView ivCalendar = rootView.findViewById(id);
        if (ivCalendar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_right_arrow;
        ImageView ivRightArrow = rootView.findViewById(id);
        if (ivRightArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new ComponentWeekSelectorBinding((LinearLayout) rootView, ivLeftArrow, tvSelectedDateText, progressBarLoading, ivCalendar, ivRightArrow);
    }
}
