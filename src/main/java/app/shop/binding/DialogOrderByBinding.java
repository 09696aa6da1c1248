/*
 * Gives typed access to the sort dialog's views, which are looked up once when the layout is
 * inflated. inflate loads the layout, finds each child id in turn and passes the views to the
 * constructor, which only stores them. Callers then read the public fields instead of searching
 * the view tree. If any listed id is absent, inflate throws before a binding exists.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/** The shop's sort dialog (layout dialog_shop_order_by): four order boxes, accept and cancel. */
public final class DialogOrderByBinding implements ViewBinding {
    public final LinearLayout root;
    public final CheckBox cbShopOrderAlphabetical;
    public final CheckBox cbShopOrderAlphabeticalInverse;
    public final CheckBox cbShopPriceAscending;
    public final CheckBox cbShopPriceDescending;
    public final Button btnShopAccept;
    public final Button btnShopCancel;

    public DialogOrderByBinding(LinearLayout root, CheckBox cbShopOrderAlphabetical, CheckBox cbShopOrderAlphabeticalInverse,
            CheckBox cbShopPriceAscending, CheckBox cbShopPriceDescending, Button btnShopAccept, Button btnShopCancel) {
        this.root = root;
        this.cbShopOrderAlphabetical = cbShopOrderAlphabetical;
        this.cbShopOrderAlphabeticalInverse = cbShopOrderAlphabeticalInverse;
        this.cbShopPriceAscending = cbShopPriceAscending;
        this.cbShopPriceDescending = cbShopPriceDescending;
        this.btnShopAccept = btnShopAccept;
        this.btnShopCancel = btnShopCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent is passed with attachToParent false so it still supplies the root's layout
     * parameters, and the view is added by hand only when asked. With true, the parent must not be
     * null.
     */
    public static DialogOrderByBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_shop_order_by, parent, false);
        if (attachToParent) parent.addView(view);
        // The order of these ids sets the indexes used by the casts below. views[0] to views[3]
        // are the four boxes, and views[4] and views[5] are accept and cancel, so moving an id
        // means changing its cast too.
        int[] ids = {R.id.cb_shop_order_alphabetical, R.id.cb_shop_order_alphabetical_inverse, R.id.cb_shop_price_ascending,
                R.id.cb_shop_price_descending, R.id.btn_shop_accept, R.id.btn_shop_cancel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first missing id and names its resource in the message. For
            // example, a layout lacking only the cancel button fails on btn_shop_cancel after the
            // other five were found.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogOrderByBinding((LinearLayout) view, (CheckBox) views[0], (CheckBox) views[1], (CheckBox) views[2],
                (CheckBox) views[3], (Button) views[4], (Button) views[5]);
    }
}
