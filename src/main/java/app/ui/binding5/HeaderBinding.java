/*
 * Binds the views of one of two header layouts into shared fields, with variant recording which
 * constructor ran. Variant 0 is rooted in a ConstraintLayout and variant 1 in a CoordinatorLayout,
 * and getRoot casts rootView to match.
 */
package app.ui.binding5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.TrainigymLabel;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {

    public final int variant;
    public final ViewGroup rootView;
    public final Button actionButton;
    public final View imageView;
    public final ViewGroup frameLayout;
    public final View firstView;
    public final View secondView;
    public final TextView titleText;

    @Override
    public final View getRoot() {
        ViewGroup viewGroup = rootView;
        switch (variant) {
            case 0:
                // The cast succeeds because each constructor takes the root as exactly the type
                // cast here for its variant.
                return (ConstraintLayout) viewGroup;
            default:
                return (CoordinatorLayout) viewGroup;
        }
    }

    public HeaderBinding(ConstraintLayout root, Button actionButton, TextInputEditText imageView, TextInputLayout frameLayout, HeaderDoubleText firstView, TrainigymLabel secondView, TextView titleText) {
        // In variant 0 imageView holds a TextInputEditText and frameLayout a TextInputLayout, so
        // those fields' names do not describe their views.
        variant = 0;
        rootView = root;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleText = titleText;
    }

    public HeaderBinding(CoordinatorLayout root, ImageView imageView, Button actionButton, FrameLayout frameLayout, ImageView firstView, TextView titleText, TextView secondView) {
        // Variant 1 holds two ImageViews, one in imageView and one in firstView.
        variant = 1;
        rootView = root;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.frameLayout = frameLayout;
        this.firstView = firstView;
        this.titleText = titleText;
        this.secondView = secondView;
    }
}
