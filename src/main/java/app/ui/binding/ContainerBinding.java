package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Kind 0 expects a ConstraintLayout root; every other kind expects a FrameLayout.
 */
public final class ContainerBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public final View contentView;

    /**
     * Parameter order is kind, child, root, which differs from the other bindings here.
     */
    public ContainerBinding(final int layoutKind, final View contentView, final ViewGroup root) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.contentView = contentView;
    }

    public final FrameLayout requireFrameLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (FrameLayout)root;
            case 1:
                return (FrameLayout)root;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.layoutKind) {
            default:
                return this.requireFrameLayout();
            case 0:
                return (ConstraintLayout)this.root;
        }
    }
}
