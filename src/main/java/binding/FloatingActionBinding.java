/*
 * Holds the views of a floating-action-button screen in one of several layouts, with variant
 * telling getRoot how to cast root. The general constructor takes variant from its caller. The
 * typed constructor fixes variant 1 and stores a nested PermissionSnackbarBinding in extra, which
 * is why extra, container and actionButton are typed Object.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.PermissionSnackbarBinding;

public final class FloatingActionBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final Object actionButton;
    public final Object container;
    public final View image;
    public final View coordinator;
    public final Object extra;

    /**
     * The caller's variant must agree with root's class: 0 or 1 need a CoordinatorLayout and any
     * other value needs a ConstraintLayout, or getRoot throws ClassCastException.
     */
    public FloatingActionBinding(ViewGroup root, Object actionButton, Object container, View image, View coordinator,
            ViewGroup extra, int variant) {
        this.variant = variant;
        this.root = root;
        this.actionButton = actionButton;
        this.container = container;
        this.image = image;
        this.coordinator = coordinator;
        this.extra = extra;
    }

    public final CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) root;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return getCoordinatorRoot();
            case 1:
                return getCoordinatorRoot();
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * In variant 1 two CoordinatorLayouts arrive: root is the one getRoot returns, and coordinator
     * is kept as a separate field.
     */
    public FloatingActionBinding(CoordinatorLayout root, FloatingActionButton actionButton, ImageView image,
            CoordinatorLayout coordinator, FrameLayout container, PermissionSnackbarBinding extra) {
        this.variant = 1;
        this.root = root;
        this.actionButton = actionButton;
        this.image = image;
        this.coordinator = coordinator;
        this.container = container;
        this.extra = extra;
    }
}
