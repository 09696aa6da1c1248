/*
 * Wraps a ConstraintLayout row and its single required TextView, found by ID in bind(); getRoot()
 * returns the layout whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    /** A numbered place of a class (item_unit_place). */
    public static ConstraintTextBinding bind(View view) {
        // findChildViewById searches the view's descendants. A null result means R.id.textView is
        // absent, and bind fails with a NullPointerException naming that ID.
        TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(view, com.proyecto.zapopanalcubo.R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.proyecto.zapopanalcubo.R.id.textView));
        }
        // bind tags the result as variant 0 and requires the root itself to be a ConstraintLayout.
        return new ConstraintTextBinding((ConstraintLayout) view, textView, 0);
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so the variant has no effect on the view returned.
        switch (this.variant) {
            default: return this.layout;
        }
    }
}
