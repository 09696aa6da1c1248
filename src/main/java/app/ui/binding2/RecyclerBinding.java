/*
 * Holds the views of a recycler screen: a ConstraintLayout root, two nested bindings, a
 * LinearLayout wrapper and the RecyclerView. References are stored as given, and getRoot returns
 * the ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ProductsShopRowBinding;

public final class RecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProductsShopRowBinding includeToolbar;
    public final DiaryItemBinding includeToolbarSmall;
    public final LinearLayout llRecycler;
    public final RecyclerView recyclerView;

    /**
     * The parameter order differs from the field order: the LinearLayout comes first and the root
     * second, so arguments must match this order.
     */
    public RecyclerBinding(
            LinearLayout llRecycler,
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            ProductsShopRowBinding includeToolbar,
            DiaryItemBinding includeToolbarSmall) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.includeToolbarSmall = includeToolbarSmall;
        this.llRecycler = llRecycler;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
