/*
 * Holds a fixed set of views for a layout whose root may be either a ConstraintLayout or a
 * RelativeLayout. The rootType passed to the constructor decides which cast getRoot applies.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintOrRelativeBinding implements ViewBinding {

    public final int rootType;
    public final ViewGroup rootLayout;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public final ViewGroup secondLayout;

    public final View sixthView;

    /**
     * Stores every view as given, with no null checks. The trailing int becomes rootType.
     */
    public ConstraintOrRelativeBinding(
            ViewGroup rootLayout,
            View firstView,
            View secondView,
            View thirdView,
            View fourthView,
            View fifthView,
            ViewGroup secondLayout,
            View sixthView,
            int typeLayout
    ) {
        this.rootType = typeLayout;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.secondLayout = secondLayout;
        this.sixthView = sixthView;
    }

    @Override
    public View getRoot() {
        // Type 0 casts the root to ConstraintLayout, while 1 and every other value cast it to
        // RelativeLayout. A rootType that does not match the real root class fails with
        // ClassCastException.
        switch (rootType) {
            case 0:
                return (ConstraintLayout) rootLayout;
            case 1:
            default:
                return (RelativeLayout) rootLayout;
        }
    }
}
