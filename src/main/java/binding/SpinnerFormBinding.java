/*
 * Binds form widgets from three layouts into one type: variant 0 is rooted in a ConstraintLayout,
 * variant 1 in a CoordinatorLayout and variant 2 in an outer FrameLayout. Constructors place their
 * views into the shared fields by position, so names such as guideline and spinner hold unrelated
 * widgets in some variants.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public final class SpinnerFormBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final View guideline;
    public final View image;
    public final View hint;
    public final View start;
    public final View end;
    public final View spinner;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * In variant 0 each field takes its same-named parameter: spinner receives a TextView and end
     * receives a ShapeableImageView.
     */
    public SpinnerFormBinding(ConstraintLayout root, Guideline guideline, View image, View hint,
            ShapeableImageView end, View start, TextView titleText, TextView subtitleText, TextView spinner) {
        this.variant = 0;
        this.root = root;
        this.guideline = guideline;
        this.image = image;
        this.hint = hint;
        this.end = end;
        this.start = start;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.spinner = spinner;
    }

    @Override
    public final View getRoot() {
        // Any variant other than 0 and 1 returns guideline cast to FrameLayout, where variant 2
        // stores its outer frame. For variant 2 the top view is therefore that frame, not the
        // ConstraintLayout in root.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (CoordinatorLayout) root;
            default:
                return (FrameLayout) guideline;
        }
    }

    /**
     * Variant 2 puts the outer FrameLayout in guideline and the EditText in start, while root
     * keeps the nested ConstraintLayout.
     */
    public SpinnerFormBinding(FrameLayout frame, ImageView image, ConstraintLayout root, LinearLayout hint,
            EditText editText, ImageView end, Spinner spinner, TextView titleText, TextView subtitleText) {
        this.variant = 2;
        this.guideline = frame;
        this.image = image;
        this.root = root;
        this.hint = hint;
        this.start = editText;
        this.end = end;
        this.spinner = spinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 1 puts the button in guideline, the frame in image, the header in hint, the progress
     * bar in start, the toolbar in end and a TextView in spinner.
     */
    public SpinnerFormBinding(CoordinatorLayout root, Button button, TextView titleText, FrameLayout frame,
            HeaderDoubleText header, ProgressBar progress, ToolbarComponent toolbar, TextView subtitleText,
            TextView text) {
        this.variant = 1;
        this.root = root;
        this.guideline = button;
        this.titleText = titleText;
        this.image = frame;
        this.hint = header;
        this.start = progress;
        this.end = toolbar;
        this.subtitleText = subtitleText;
        this.spinner = text;
    }
}
