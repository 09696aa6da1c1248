/*
 * Pairs a root ViewGroup with an action view and a message view. bind() looks up the permission
 * snackbar's action button and message text and stores them as variant 3. inflate() inflates a
 * booking-detail favorites row with no parent and stores its switch as tvAction and its label as
 * tvMessage under variant 4. getRoot() casts by variant, and variants 3 and 4 both end at
 * ConstraintLayout through asConstraintLayout().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;

public final class PermissionSnackbarBinding implements ViewBinding {

    public final int layoutVariant;

    public final ViewGroup rootView;

    /**
     * Typed as View so both an AppCompatButton and a SwitchCompat fit.
     */
    public final View tvAction, tvMessage;

    @NonNull
    @Override
    public final View getRoot() {
        // Variant 3 is not listed, so it falls to the default branch as well.
        switch (layoutVariant) {
            case 0:
                return ((FrameLayout) this.rootView);
            case 1:
                return ((CoordinatorLayout) this.rootView);
            case 2:
                return ((LinearLayout) this.rootView);
            case 4:
            default:
                return asConstraintLayout();
        }
    }

    /**
     * Both branches cast to ConstraintLayout, which throws ClassCastException for a FrameLayout,
     * CoordinatorLayout or LinearLayout root.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (layoutVariant) {
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    public static PermissionSnackbarBinding inflate(@NonNull LayoutInflater layoutInflater) {

        // A null parent means LayoutInflater ignores the root's layout_ attributes, and the
        // returned view is not attached anywhere.
        View view = layoutInflater.inflate(R.layout.item_booking_detail_favorites, null, false);

        int id;

        id = R.id.sw_booking_details_add_favorites;
        SwitchCompat sw_personalData_add_favorites = (SwitchCompat) ViewBindings.findChildViewById(view, id);
        if (sw_personalData_add_favorites == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new PermissionSnackbarBinding((ConstraintLayout) view, sw_personalData_add_favorites, textView, 4);
    }

    /**
     * view must be a ConstraintLayout, or the cast on return throws ClassCastException.
     */
    public static PermissionSnackbarBinding bind(@NonNull View view) {
        int id;

        id = R.id.tv_snackbar_permision_action;
        AppCompatButton tvAction = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (tvAction == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_snackbar_permission_message;
        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new PermissionSnackbarBinding((ConstraintLayout) view, tvAction, tvMessage, 3);
    }

    /**
     * Nothing checks that the variant fits rootview's class; only getRoot() will fail.
     */
    public PermissionSnackbarBinding(@NonNull ViewGroup rootview, View tvAction, View tvMessage, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootview;
        this.tvAction = tvAction;
        this.tvMessage = tvMessage;
    }
}
