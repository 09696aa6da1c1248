/*
 * Gives several coordinator-rooted screens and one frame-rooted layout a single shape, with
 * layoutKind telling getRoot how to cast the shared root. Three constructors fix the kind (3, 4
 * and 1). The first constructor takes the kind from its last argument. The fields are loosely
 * typed (View, ViewGroup, Object), so a button, a layout, a toolbar or a nested binding can sit in
 * the same slot depending on the kind. getRoot returns a FrameLayout for kind 3 and goes through
 * requireCoordinatorLayout for every other kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.ui.ToolbarComponent;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public final View buttonView;

    /**
     * Typed Object because the kind-1 constructor stores a nested SimpleContainerBinding here,
     * while the others store views; callers must know the kind before casting.
     */
    public final Object frameView;

    public final View progressView;

    public final View scrollView;

    public final View textView;

    public final View listView;

    /**
     * The caller supplies the kind in n. With a CoordinatorLayout root, n must not be 3, because
     * getRoot casts kind-3 roots to FrameLayout.
     */
    public CoordinatorBinding(final CoordinatorLayout coordinatorLayout, final Button buttonView, final FrameLayout frameView, final ViewGroup scrollView, final View progressView, final View listView, final View textView, final int n) {
        this.layoutKind = n;
        this.root = coordinatorLayout;
        this.buttonView = buttonView;
        this.frameView = frameView;
        this.scrollView = scrollView;
        this.progressView = progressView;
        this.listView = listView;
        this.textView = textView;
    }

    /**
     * All branches make the same cast, so this throws ClassCastException when root is the
     * FrameLayout of a kind-3 instance.
     */
    public final CoordinatorLayout requireCoordinatorLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (CoordinatorLayout)root;
            case 2:
                return (CoordinatorLayout)root;
            case 1:
                return (CoordinatorLayout)root;
            case 0:
                return (CoordinatorLayout)root;
        }
    }

    @Override
    public final View getRoot() {
        // Kind 3 is the only case that skips requireCoordinatorLayout.
        switch (this.layoutKind) {
            default:
                return this.requireCoordinatorLayout();
            case 3:
                return (FrameLayout)this.root;
            case 2:
                return this.requireCoordinatorLayout();
            case 1:
                return this.requireCoordinatorLayout();
            case 0:
                return this.requireCoordinatorLayout();
        }
    }

    /**
     * Kind 3: the ConstraintLayout goes into buttonView and the LinearLayout into frameView, so in
     * this kind those slots hold layouts rather than a button or a frame.
     */
    public CoordinatorBinding(final FrameLayout root, final ConstraintLayout constraintLayout, final LinearLayout linearLayout, final TextView textView, final TextView scrollView, final TextView progressView, final TextView listView) {
        this.layoutKind = 3;
        this.root = root;
        this.buttonView = constraintLayout;
        this.frameView = linearLayout;
        this.textView = textView;
        this.scrollView = scrollView;
        this.progressView = progressView;
        this.listView = listView;
    }

    /**
     * Kind 4 has no case in getRoot and reaches the default branch, which returns the
     * CoordinatorLayout root.
     */
    public CoordinatorBinding(final CoordinatorLayout coordinatorLayout, final Button buttonView, final NestedScrollView scrollView, final FrameLayout frameView, final ProgressBar progressView, final TextView textView, final TextView listView) {
        this.layoutKind = 4;
        this.root = coordinatorLayout;
        this.buttonView = buttonView;
        this.scrollView = scrollView;
        this.frameView = frameView;
        this.progressView = progressView;
        this.textView = textView;
        this.listView = listView;
    }

    /**
     * Kind 1: frameView holds a nested SimpleContainerBinding, and progressView holds the toolbar
     * rather than a progress bar.
     */
    public CoordinatorBinding(final CoordinatorLayout coordinatorLayout, final Button buttonView, final SimpleContainerBinding frameView, final RelativeLayout scrollView, final RecyclerView listView, final ToolbarComponent toolbarComponent, final TextView textView) {
        this.layoutKind = 1;
        this.root = coordinatorLayout;
        this.buttonView = buttonView;
        this.frameView = frameView;
        this.scrollView = scrollView;
        this.listView = listView;
        this.progressView = toolbarComponent;
        this.textView = textView;
    }
}
