/*
 * Wraps the Monday-first weekday row as a ViewBinding that keeps only its root and no child views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.proyecto.zapopanalcubo.R;

/** Binding of item_unit_day_of_week: weekday letters, Monday first. */
public final class ViewValueUnitDayOfWeekBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ViewValueUnitDayOfWeekBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to build one, since the constructor is private; a root that is not a
     * LinearLayout throws ClassCastException.
     */
    public static ViewValueUnitDayOfWeekBinding bind(View rootView) {
        return new ViewValueUnitDayOfWeekBinding((LinearLayout) rootView);
    }
}
