/*
 * Binds a layout holding a single nutritional-value text view. The root is kept as a ViewGroup
 * along with a type code that decides which layout class getRoot and the helper accessors cast it
 * to. inflate always builds type 1 with a ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemIntakeMenuNutritionalValueBinding implements ViewBinding {

    public final int rootType;
    public final ViewGroup rootLayout;
    public final View nutritionalValueText;

    public ItemIntakeMenuNutritionalValueBinding(int type, View nutritionalValueText, ViewGroup layout) {
        this.rootType = type;
        this.rootLayout = layout;
        this.nutritionalValueText = nutritionalValueText;
    }

    @Override
    public View getRoot() {
        // Type 0 expects a CoordinatorLayout, 1 and 4 a ConstraintLayout, 2 and 3 a FrameLayout,
        // and any other value a LinearLayout. A mismatch with the actual root throws
        // ClassCastException.
        switch (rootType) {
            case 0:
                return (CoordinatorLayout) rootLayout;
            case 1:
                return asConstraintLayout();
            case 2:
                return asFrameLayout();
            case 3:
                return asFrameLayout();
            case 4:
                return asConstraintLayout();
            default:
                return (LinearLayout) rootLayout;
        }
    }

    public ConstraintLayout asConstraintLayout() {
        // Every branch casts to ConstraintLayout, so the type code does not change the result
        // here.
        switch (rootType) {
            case 0:
                return (ConstraintLayout) rootLayout;
            case 1:
            default:
                return (ConstraintLayout) rootLayout;
        }
    }

    public FrameLayout asFrameLayout() {
        // Every branch performs the same FrameLayout cast, whatever the type code.
        switch (rootType) {
            case 2:
                return (FrameLayout) rootLayout;
            case 3:
            default:
                return (FrameLayout) rootLayout;
        }
    }

    public static ItemIntakeMenuNutritionalValueBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and no attachment, so the root gets no parent layout
        // params and the caller must add it to a hierarchy.
        View root = inflater.inflate(R.layout.item_intake_menu_diet_nutritional_value, null, false);
        TextView nutritionalValueText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_diet_intake_menu_nutritional_value);
        if (nutritionalValueText != null) {
            // Type 1 matches this ConstraintLayout root, so getRoot resolves it through
            // asConstraintLayout without a cast failure.
            return new ItemIntakeMenuNutritionalValueBinding(1, nutritionalValueText, (ConstraintLayout) root);
        }
        // There is only one required view, so the error always names
        // tv_diet_intake_menu_nutritional_value.
        String missingId = root.getResources().getResourceName(R.id.tv_diet_intake_menu_nutritional_value);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
