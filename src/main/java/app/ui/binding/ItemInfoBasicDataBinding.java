/*
 * Binds a list row made of three text views under a ConstraintLayout. inflate creates
 * item_info_basic_data_test and looks up the date, unit and value views in that order. It throws
 * NullPointerException at the first one that is missing. The result is tagged kind 1, and getRoot
 * returns root for every kind, because root is already typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.zapopanalcubo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInfoBasicDataBinding implements ViewBinding {
    // Selects which layout this shared binding wraps.
    public final int layoutKind;
    public final ConstraintLayout root;

    public final TextView dateView;

    public final TextView unitView;

    public final TextView valueView;

    /**
     * layoutKind does not change what getRoot returns here; inflate passes 1.
     */
    public ItemInfoBasicDataBinding(final ConstraintLayout constraintLayout, final TextView dateView, final TextView unitView, final TextView valueView, final int n) {
        this.layoutKind = n;
        this.root = constraintLayout;
        this.dateView = dateView;
        this.unitView = unitView;
        this.valueView = valueView;
    }

    public static ItemInfoBasicDataBinding inflate(final LayoutInflater layoutInflater, final RecyclerView recyclerView) {
        // attachToRoot is false because RecyclerView adds item views to itself; the parent only
        // supplies layout params.
        final View inflate = layoutInflater.inflate(R.layout.item_info_basic_data_test, recyclerView, false);
        // id follows the current lookup so the exception names the missing view. For example, if
        // only the unit view is absent, id holds tv_info_basic_data_unit when the chain falls
        // through.
        int id = R.id.tv_info_basic_data_date;
        final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, id);
        if (textView != null) {
            id = R.id.tv_info_basic_data_unit;
            final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, id);
            if (textView2 != null) {
                id = R.id.tv_info_basic_data_value;
                final TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, id);
                if (textView3 != null) {
                    return new ItemInfoBasicDataBinding((ConstraintLayout)inflate, textView, textView2, textView3, 1);
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // A switch with only a default branch: every kind returns the same root.
        switch (this.layoutKind) {
            default:
                return this.root;
        }
    }
}
