/*
 * Holds a root and seven child references for several layouts with different root types, and
 * layoutKind decides what getRoot returns. Four constructors fix the kind (1, 3, 4 and 6); the
 * first takes the kind as an argument and always uses a ConstraintLayout root. getRoot casts root
 * to ConstraintLayout for kinds 0 to 2, to CoordinatorLayout for 4 and 5, and to FrameLayout for
 * any other kind. Kind 3 is the exception: it returns extraView as a RelativeLayout instead of
 * root. The fields hold different widgets in each kind, so a reader must know the kind before
 * casting a field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalnerix.common.ui.ToolbarComponent;

import androidx.viewbinding.ViewBinding;

public final class MultiRootBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    /**
     * Declared as ViewGroup to hold ConstraintLayout, CoordinatorLayout or FrameLayout roots; for
     * kind 3, this is not the view getRoot returns.
     */
    public final ViewGroup root;

    public final View actionView;

    public final View detailView;

    public final View extraView;

    public final View iconView;

    public final View labelView;

    public final View titleView;

    public final View auxiliaryView;

    /**
     * With a ConstraintLayout root, getRoot succeeds for kinds 0 to 2, and for kind 3 only if
     * extraView is a RelativeLayout. Other kinds cast root to CoordinatorLayout or FrameLayout and
     * throw ClassCastException.
     */
    public MultiRootBinding(final ConstraintLayout root, final View titleView, final View iconView, final View labelView, final View actionView, final View detailView, final ViewGroup extraView, final View auxiliaryView, final int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.actionView = actionView;
        this.detailView = detailView;
        this.extraView = extraView;
        this.auxiliaryView = auxiliaryView;
    }

    /**
     * Same cast in every branch, so a root that is not a ConstraintLayout throws whatever the
     * kind.
     */
    public final ConstraintLayout requireConstraintLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (ConstraintLayout)root;
            case 1:
                return (ConstraintLayout)root;
            case 0:
                return (ConstraintLayout)root;
        }
    }

    /**
     * Every branch casts to CoordinatorLayout; getRoot reaches this only for kinds 4 and 5.
     */
    public final CoordinatorLayout requireCoordinatorLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (CoordinatorLayout)root;
            case 4:
                return (CoordinatorLayout)root;
        }
    }

    @Override
    public final View getRoot() {
        // Kind 6 has no case and reaches the default branch, which matches the FrameLayout root
        // its constructor stores.
        switch (this.layoutKind) {
            default:
                return (FrameLayout)this.root;
            case 5:
                return this.requireCoordinatorLayout();
            case 4:
                return this.requireCoordinatorLayout();
            case 3:
                // Returns extraView, the RelativeLayout passed to the kind-3 constructor, while
                // root holds a ConstraintLayout.
                return (RelativeLayout)this.extraView;
            case 2:
                return this.requireConstraintLayout();
            case 1:
                return this.requireConstraintLayout();
            case 0:
                return this.requireConstraintLayout();
        }
    }

    /**
     * Kind 1: the image view goes into titleView and the LinearLayout into iconView, so here the
     * field names do not match the widget types.
     */
    public MultiRootBinding(final ConstraintLayout root, final AppCompatImageView titleView, final LinearLayout iconView, final AppCompatTextView labelView, final AppCompatTextView actionView, final View auxiliaryView, final View detailView, final View extraView) {
        this.layoutKind = 1;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.actionView = actionView;
        this.auxiliaryView = auxiliaryView;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Kind 3: extraView is the RelativeLayout that getRoot returns, and root holds a
     * ConstraintLayout.
     */
    public MultiRootBinding(final RelativeLayout extraView, final ImageView actionView, final ImageView detailView, final ConstraintLayout root, final FrameLayout auxiliaryView, final TextView titleView, final TextView iconView, final TextView labelView) {
        this.layoutKind = 3;
        this.extraView = extraView;
        this.actionView = actionView;
        this.detailView = detailView;
        this.root = root;
        this.auxiliaryView = auxiliaryView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Kind 4: CoordinatorLayout root, which getRoot returns through requireCoordinatorLayout;
     * auxiliaryView holds the toolbar.
     */
    public MultiRootBinding(final CoordinatorLayout root, final Button actionView, final ImageView detailView, final FrameLayout extraView, final ToolbarComponent auxiliaryView, final TextView titleView, final TextView iconView, final TextView labelView) {
        this.layoutKind = 4;
        this.root = root;
        this.actionView = actionView;
        this.detailView = detailView;
        this.extraView = extraView;
        this.auxiliaryView = auxiliaryView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Kind 6: FrameLayout root returned by getRoot's default branch; iconView holds a Guideline
     * and extraView an ImageView.
     */
    public MultiRootBinding(final FrameLayout root, final View auxiliaryView, final Guideline iconView, final FrameLayout labelView, final AppCompatImageView actionView, final AppCompatImageView detailView, final ImageView extraView, final TextView titleView) {
        this.layoutKind = 6;
        this.root = root;
        this.auxiliaryView = auxiliaryView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.actionView = actionView;
        this.detailView = detailView;
        this.extraView = extraView;
        this.titleView = titleView;
    }
}
