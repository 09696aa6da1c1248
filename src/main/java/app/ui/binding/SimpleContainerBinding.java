/*
 * Wraps only a root ViewGroup, with no children looked up. bind() requires a LinearLayout and sets
 * variant 0, and getRoot() casts to LinearLayout for 0 and to CoordinatorLayout for any other
 * value.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {

    public final int layoutVariant;

    public final ViewGroup rootView;

    @NonNull
    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }

    public static SimpleContainerBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored and
        // only fail later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleContainerBinding((LinearLayout) rootView, 0);
    }

    /**
     * The variant must match the class of the view passed, or getRoot() throws ClassCastException.
     */
    public SimpleContainerBinding(@NonNull ViewGroup linearLayout, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = linearLayout;
    }
}
