/*
 * Binds the filter-in dialog's views, looked up by id once at inflate time and kept in public
 * fields. inflate fills an array in the same order as its id list, and the constructor stores each
 * entry. The root must be a CoordinatorLayout, since inflate casts it to one.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.ui.ToolbarComponent;

/** The shop's "filter in" dialog (layout dialog_shop_filter_in): toolbar, category name, filter list, apply button. */
public final class DialogShopFilterInBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ToolbarComponent progressView;
    public final TextView textView;
    public final RecyclerView listView;
    public final Button buttonView;

    public DialogShopFilterInBinding(CoordinatorLayout root, ToolbarComponent progressView, TextView textView,
            RecyclerView listView, Button buttonView) {
        this.root = root;
        this.progressView = progressView;
        this.textView = textView;
        this.listView = listView;
        this.buttonView = buttonView;
    }

    /**
     * Returns the same object as getRoot, under a name that states its type.
     */
    public CoordinatorLayout requireCoordinatorLayout() {
        return root;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static DialogShopFilterInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_shop_filter_in, parent, false);
        if (attachToParent) parent.addView(view);
        // The index order matches the casts below: toolbar, category text, list, then apply
        // button. The toolbar view ends up in the field named progressView.
        int[] ids = {R.id.toolbar_shop_filter_in, R.id.tv_shop_filter_in_category, R.id.rv_shop_filter_in, R.id.btn_shop_filter_in_apply};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first absent id and reports its resource name, so no binding is ever
            // built around a null view.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogShopFilterInBinding((CoordinatorLayout) view, (ToolbarComponent) views[0], (TextView) views[1],
                (RecyclerView) views[2], (Button) views[3]);
    }
}
