/*
 * Binds one item of item_day_layout, which has two text views and an indicator layout. inflate
 * always inflates detached and adds the root to parent itself when asked. bind then checks each
 * child in turn and casts the root last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.zapopanalcubo.R;

/** Binding of item_day_layout: one day of the week strip, its letter, number and selection bar. */
public final class ItemDayLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtLetterDay;
    public final TextView txtNumberDay;
    public final LinearLayout lyBarIndicator;

    private ItemDayLayoutBinding(LinearLayout rootView, TextView txtLetterDay, TextView txtNumberDay, LinearLayout lyBarIndicator) {
        this.rootView = rootView;
        this.txtLetterDay = txtLetterDay;
        this.txtNumberDay = txtNumberDay;
        this.lyBarIndicator = lyBarIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with parent and attach false still builds LayoutParams from that parent. The root
     * is then added with addView, so parent must be non-null whenever attachToParent is true.
     */
    public static ItemDayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDayLayoutBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception message names the view that failed,
        // such as txt_number_day when only the letter view is present.
        int id = 0;
        id = R.id.txt_letter_day;
        TextView txtLetterDay = rootView.findViewById(id);
        if (txtLetterDay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txt_number_day;
        TextView txtNumberDay = rootView.findViewById(id);
        if (txtNumberDay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ly_bar_indicator;
        LinearLayout lyBarIndicator = rootView.findViewById(id);
        if (lyBarIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast to LinearLayout comes after the child checks, so a wrong root type shows up as
        // ClassCastException only when all three children exist.
        return new ItemDayLayoutBinding((LinearLayout) rootView, txtLetterDay, txtNumberDay, lyBarIndicator);
    }
}
