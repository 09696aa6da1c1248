/*
 * Pairs a root with one view and one loosely typed extra object, with layoutKind telling getRoot
 * how to cast the root. inflate builds dialog_single_selector, optionally attaches it to the
 * parent, and requires the list and the toolbar. It returns a kind-0 instance whose secondaryView
 * is the list and whose extraObject is the toolbar; getContainer and getToolbar cast these back.
 * The three-argument constructor makes a kind-3 instance with a FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class PlainRootBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public final View secondaryView;

    public final Object extraObject;

    /**
     * Argument order differs from field order: kind, secondaryView, root, extraObject.
     */
    public PlainRootBinding(final int layoutKind, final View secondaryView, final ViewGroup root, final Object extraObject) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.extraObject = extraObject;
        this.secondaryView = secondaryView;
    }

    /**
     * Kind 3 has no case in getRoot and reaches the default branch, matching the FrameLayout root.
     */
    public PlainRootBinding(final FrameLayout frameLayout, final TextView secondaryView, final TextView extraObject) {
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

    // The single selector dialog: a toolbar above the list of options.
    public static PlainRootBinding inflate(final android.view.LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false, so attaching happens only through the explicit addView
        // below. parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        final View view = inflater.inflate(com.proyecto.zapopanalcubo.R.layout.dialog_single_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // findViewById searches the whole inflated tree, including the root itself.
        final View list = view.findViewById(com.proyecto.zapopanalcubo.R.id.rv_single_selector);
        final View toolbar = view.findViewById(com.proyecto.zapopanalcubo.R.id.toolbar_component);
        // Both views are required. When both are missing, the message names the list id, because
        // the ternary checks it first.
        if (list == null || toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(list == null ? com.proyecto.zapopanalcubo.R.id.rv_single_selector : com.proyecto.zapopanalcubo.R.id.toolbar_component));
        }
        // Kind 0 makes getRoot cast root to ConstraintLayout, matching the cast here.
        return new PlainRootBinding(0, list, (ConstraintLayout) view, toolbar);
    }

    /**
     * Works only when extraObject holds a ToolbarComponent, as it does after inflate; otherwise
     * the cast throws ClassCastException.
     */
    public final com.zalnerix.common.ui.ToolbarComponent getToolbar() { return (com.zalnerix.common.ui.ToolbarComponent) extraObject; }
    /**
     * Works only when secondaryView is a RecyclerView, as it is after inflate.
     */
    public final androidx.recyclerview.widget.RecyclerView getContainer() { return (androidx.recyclerview.widget.RecyclerView) secondaryView; }
}
