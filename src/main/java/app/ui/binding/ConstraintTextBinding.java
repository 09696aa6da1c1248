package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint-rooted layout and one text view; getRoot() returns the layout for every
 * variant, so the variant value never changes the root.
 */
public final class ConstraintTextBinding implements ViewBinding {
    // Identifies the layout this binding was created for.
    public final int variant;
    public final ConstraintLayout layout;
    public final TextView textView;

    public ConstraintTextBinding(ConstraintLayout layout, TextView textView, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default: return this.layout;
        }
    }
}
