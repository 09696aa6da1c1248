package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and two child slots whose types change with layoutKind.
 */
public final class PlainRootBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public final View secondaryView;

    public final Object extraObject;

    public PlainRootBinding(final int layoutKind, final View secondaryView, final ViewGroup root, final Object extraObject) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.extraObject = extraObject;
        this.secondaryView = secondaryView;
    }

    public PlainRootBinding(final FrameLayout frameLayout, final TextView secondaryView, final TextView extraObject) {
        // Kind 3 falls into getRoot's default branch, which expects a FrameLayout root.
        this.layoutKind = 3;
        this.root = frameLayout;
        this.secondaryView = secondaryView;
        this.extraObject = extraObject;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutKind) {
            default:
                return (FrameLayout)this.root;
            case 2:
                return (ConstraintLayout)this.root;
            case 1:
                return (CoordinatorLayout)this.root;
            case 0:
                return (ConstraintLayout)this.root;
        }
    }
}
