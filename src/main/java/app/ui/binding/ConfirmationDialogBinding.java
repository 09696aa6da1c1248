/*
 * Wraps the views of two layouts behind the ViewBinding interface, with layoutKind telling getRoot
 * how to cast the shared root. inflate builds dialog_layout_confirmation, looks up its required
 * children one by one, and returns a kind-0 instance holding four TextViews. The second
 * constructor makes a kind-1 instance with a CoordinatorLayout root, an app bar, a button, a list
 * and a toolbar. getRoot casts root back to ConstraintLayout for kind 0 and to CoordinatorLayout
 * for any other kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.ui.ToolbarComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmationDialogBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    /**
     * Declared as ViewGroup so both constructors can store their different root types here;
     * getRoot casts it back.
     */
    public final ViewGroup root;

    public final View headerView;

    public final TextView titleView;

    public final View bodyView;

    public final View footerView;

    /**
     * Kind 0. inflate passes btn_accept as headerView, btn_cancel as titleView, dialog_message as
     * bodyView and dialog_title as footerView.
     */
    public ConfirmationDialogBinding(final ConstraintLayout root, final TextView headerView, final TextView titleView, final TextView bodyView, final TextView footerView) {
        this.layoutKind = 0;
        this.root = root;
        this.headerView = headerView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    /**
     * Kind 1: the list lands in bodyView and the toolbar in footerView, so callers must cast these
     * fields back to those types.
     */
    public ConfirmationDialogBinding(final CoordinatorLayout root, final AppBarLayout headerView, final Button titleView, final RecyclerView recyclerView, final ToolbarComponent toolbarComponent) {
        this.layoutKind = 1;
        this.root = root;
        this.headerView = headerView;
        this.titleView = titleView;
        this.bodyView = recyclerView;
        this.footerView = toolbarComponent;
    }

    public static ConfirmationDialogBinding inflate(final LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        final View inflate = layoutInflater.inflate(R.layout.dialog_layout_confirmation, null, false);
        // id is reassigned before each lookup, so after a failed lookup it still names the missing
        // view for the exception below.
        int id = R.id.btn_accept;
        final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, id);
        if (textView != null) {
            id = R.id.btn_cancel;
            final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, id);
            if (textView2 != null) {
                id = R.id.dialog_message;
                final TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, id);
                if (textView3 != null) {
                    id = R.id.dialog_title;
                    final TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, id);
                    if (textView4 != null) {
                        id = R.id.linearLayout2;
                        // linearLayout2 must be present, but it is not kept in the binding.
                        if (((LinearLayout)ViewBindings.findChildViewById(inflate, id)) != null) {
                            return new ConfirmationDialogBinding((ConstraintLayout)inflate, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; for example, if dialog_message is absent, id
        // holds R.id.dialog_message and the message names that resource.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Only kind 0 is cast to ConstraintLayout; kind 1 and every other value go to
        // CoordinatorLayout, and that cast throws ClassCastException if root is of another type.
        switch (this.layoutKind) {
            default:
                return (CoordinatorLayout)this.root;
            case 0:
                return (ConstraintLayout)this.root;
        }
    }
}
