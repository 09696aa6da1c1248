/*
 * The Sunday-first counterpart of the weekday row binding: a ViewBinding holding only its root,
 * with no child views kept.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.proyecto.zapopanalcubo.R;

/** Binding of item_unit_day_of_week_imperial: weekday letters, Sunday first. */
public final class ViewValueUnitDayOfWeekImperialBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ViewValueUnitDayOfWeekImperialBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to build one, since the constructor is private; a root that is not a
     * LinearLayout fails the cast with ClassCastException.
     */
    public static ViewValueUnitDayOfWeekImperialBinding bind(View rootView) {
        return new ViewValueUnitDayOfWeekImperialBinding((LinearLayout) rootView);
    }
}
