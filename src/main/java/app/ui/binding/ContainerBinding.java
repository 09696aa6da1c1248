/*
 * Binds a layout made of one content view under a root whose concrete type depends on layoutKind:
 * kind 0 means ConstraintLayout, and every other kind means FrameLayout.
 * inflateSessionHistoryHeader inflates the header row, requires the exercise text view, and
 * returns a kind-1 instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

public final class ContainerBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public final View contentView;

    /**
     * The caller picks layoutKind, and it must match root's real type, or getRoot throws
     * ClassCastException.
     */
    public ContainerBinding(final int layoutKind, final View contentView, final ViewGroup root) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.contentView = contentView;
    }

    /** The session history's header row: the exercise name in contentView, on a FrameLayout root. */
    public static ContainerBinding inflateSessionHistoryHeader(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params only; the row is not attached to it.
        View view = inflater.inflate(R.layout.item_session_history_header, parent, false);
        View title = ViewBindings.findChildViewById(view, R.id.tv_session_history_exercise);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_session_history_exercise));
        }
        // Kind 1 makes getRoot return the root through requireFrameLayout.
        return new ContainerBinding(1, title, (FrameLayout) view);
    }

    /**
     * Every branch casts to FrameLayout, so this throws ClassCastException for a kind-0 binding.
     */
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
