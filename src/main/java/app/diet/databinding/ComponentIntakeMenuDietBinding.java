/*
 * Holds typed references to the views of one diet intake row. bind looks up each view by id under
 * the given root and passes them to the private constructor. A missing id fails at once with a
 * NullPointerException that names the id, so callers never get a binding with null fields.
 */
package app.diet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

/** Binding of component_intake_menu_diet: one intake of the diet day, its header row and the expandable content. */
public final class ComponentIntakeMenuDietBinding implements ViewBinding {
    /**
     * The root has to be a LinearLayout: bind casts it, and any other root type throws
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView tvDietMenuComponentTitle;
    public final TextView tvDietMenuNote;
    public final TextView tvDietItemIntakeKcal;
    public final TextView tvDietMenuItemIntakeName;
    public final ProgressBar pbSync;
    public final SwitchCompat switchIntakeMenuDietValidate;
    public final ImageView ivDietMenuItemIntakeStatus;
    public final ImageView ivDietItemIntakeArrow;
    public final LinearLayout lyItemIntakeContent;

    /**
     * Being private, the constructor can only be reached through bind, so every field has passed
     * the null check in find.
     */
    private ComponentIntakeMenuDietBinding(LinearLayout rootView, TextView tvDietMenuComponentTitle, TextView tvDietMenuNote,
            TextView tvDietItemIntakeKcal, TextView tvDietMenuItemIntakeName, ProgressBar pbSync,
            SwitchCompat switchIntakeMenuDietValidate, ImageView ivDietMenuItemIntakeStatus, ImageView ivDietItemIntakeArrow,
            LinearLayout lyItemIntakeContent) {
        this.rootView = rootView;
        this.tvDietMenuComponentTitle = tvDietMenuComponentTitle;
        this.tvDietMenuNote = tvDietMenuNote;
        this.tvDietItemIntakeKcal = tvDietItemIntakeKcal;
        this.tvDietMenuItemIntakeName = tvDietMenuItemIntakeName;
        this.pbSync = pbSync;
        this.switchIntakeMenuDietValidate = switchIntakeMenuDietValidate;
        this.ivDietMenuItemIntakeStatus = ivDietMenuItemIntakeStatus;
        this.ivDietItemIntakeArrow = ivDietItemIntakeArrow;
        this.lyItemIntakeContent = lyItemIntakeContent;
    }

    /**
     * Returning LinearLayout, which is narrower than the View the interface asks for, lets callers
     * use the root's layout type without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * T is inferred from the constructor parameter each call fills. A view of the wrong type
     * therefore fails with ClassCastException in bind, not inside find.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message uses the id's full resource name (package, type and entry), so the
            // failing layout entry can be identified.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The lookups run in argument order, and the first missing view throws before any binding is
     * created. root has to be the inflated row's own LinearLayout.
     */
    public static ComponentIntakeMenuDietBinding bind(View root) {
        return new ComponentIntakeMenuDietBinding((LinearLayout) root,
                find(root, R.id.tv_diet_menu_component_title), find(root, R.id.tv_diet_menu_note),
                find(root, R.id.tv_diet_item_intake_kcal), find(root, R.id.tv_diet_menu_item_intake_name),
                find(root, R.id.pb_sync), find(root, R.id.switch_intake_menu_diet_validate),
                find(root, R.id.iv_diet_menu_item_intake_status), find(root, R.id.iv_diet_item_intake_arrow),
                find(root, R.id.ly_item_intake_content));
    }
}
