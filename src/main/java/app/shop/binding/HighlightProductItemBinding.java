/*
 * Binds one highlighted product row. inflate loads the item layout, fetches its five child views
 * one after another, and builds the binding only when all five are present. The constructor just
 * stores what it is given, so a binding made by hand needs a non-null view for every field.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/**
 * One highlighted product of the shop: image, name, short description, price and the price before
 * the discount.
 */
public final class HighlightProductItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView title;
    public final TextView description;
    public final TextView price;
    public final TextView beforeDiscount;

    public HighlightProductItemBinding(ConstraintLayout root, ImageView image, TextView title, TextView description,
            TextView price, TextView beforeDiscount) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.description = description;
        this.price = price;
        this.beforeDiscount = beforeDiscount;
    }

    /**
     * Declared as View, though the object returned is the ConstraintLayout cast from the inflated
     * layout.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static HighlightProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_highlight_product, parent, false);
        // With false, the parent only lends layout parameters to the row's root. With true, the
        // parent must not be null.
        if (attachToParent) parent.addView(view);
        // id always holds the id of the current lookup. When a lookup fails and control falls out
        // of the nested checks, the exception names that missing view. For example, if description
        // is absent, id is tv_highlight_product_description and the later two ids are never tried.
        int id = R.id.iv_highlight_product_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.tv_highlight_product_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.tv_highlight_product_description;
                TextView description = ViewBindings.findChildViewById(view, id);
                if (description != null) {
                    id = R.id.tv_highlight_product_price;
                    TextView price = ViewBindings.findChildViewById(view, id);
                    if (price != null) {
                        id = R.id.tv_highlight_product_before_discount;
                        TextView beforeDiscount = ViewBindings.findChildViewById(view, id);
                        if (beforeDiscount != null) {
                            return new HighlightProductItemBinding((ConstraintLayout) view, image, title, description, price, beforeDiscount);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
