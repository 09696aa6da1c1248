/*
 * Binds views from card, constraint, relative and coordinator layouts into one type, with variant
 * telling getRoot which class root holds. The general constructor takes variant from its caller.
 * The typed constructors fix variant 1 for a CardView root and variant 3 for a CoordinatorLayout
 * root, filling the shared View fields by position.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.ui.ToolbarComponent;

public final class ToolbarCardBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final View guideline;
    public final View image;
    public final View progress;
    public final View title;
    public final View subtitle;
    public final View value;
    public final View label;

    /**
     * The parameters run root, guideline, image, title, subtitle, value, label, progress, so
     * progress comes last, unlike in the field order. variant must match root's class for
     * getRoot's cast to succeed.
     */
    public ToolbarCardBinding(ViewGroup root, View guideline, View image, View title, View subtitle, View value,
            View label, View progress, int variant) {
        this.variant = variant;
        this.root = root;
        this.guideline = guideline;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
        this.progress = progress;
    }

    @Override
    public final View getRoot() {
        // 0 means ConstraintLayout, 1 CardView and 2 RelativeLayout. Every other value means
        // CoordinatorLayout, which covers variant 3.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (CardView) root;
            case 2:
                return (RelativeLayout) root;
            default:
                return (CoordinatorLayout) root;
        }
    }

    public ToolbarCardBinding(CardView root, Guideline guideline, AppCompatImageView image, ProgressBar progress,
            TextView title, TextView subtitle, TextView value, TextView label) {
        this.variant = 1;
        this.root = root;
        this.guideline = guideline;
        this.image = image;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
    }

    /**
     * Variant 3 puts the button in guideline, the frame in value, the content LinearLayout in
     * image and the toolbar component in title.
     */
    public ToolbarCardBinding(CoordinatorLayout root, Button button, FrameLayout frame, LinearLayout content,
            ProgressBar progress, ToolbarComponent toolbar, TextView subtitle, TextView label) {
        this.variant = 3;
        this.root = root;
        this.guideline = button;
        this.value = frame;
        this.image = content;
        this.progress = progress;
        this.title = toolbar;
        this.subtitle = subtitle;
        this.label = label;
    }
}
