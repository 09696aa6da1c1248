/*
 * Holds the views of a list card layout: a ConstraintLayout root, two header bindings of the same
 * type, a principals binding and a container LinearLayout. References are stored as given, and
 * getRoot returns the ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.InfoRectanglesBinding;
import app.ui.binding.ProductsShopRowBinding;

public final class ListCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProductsShopRowBinding includeListHeader;
    /**
     * Same binding type as includeListHeader, so callers must pick the right field, since the type
     * system cannot tell them apart.
     */
    public final ProductsShopRowBinding includeListHeaderPlace;
    public final InfoRectanglesBinding includeListPrincipals;
    public final LinearLayout linearLayoutListContainer;

    public ListCardBinding(
            ConstraintLayout rootView,
            ProductsShopRowBinding includeListHeader,
            ProductsShopRowBinding includeListHeaderPlace,
            InfoRectanglesBinding includeListPrincipals,
            LinearLayout linearLayoutListContainer) {
        this.rootView = rootView;
        this.includeListHeader = includeListHeader;
        this.includeListHeaderPlace = includeListHeaderPlace;
        this.includeListPrincipals = includeListPrincipals;
        this.linearLayoutListContainer = linearLayoutListContainer;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
