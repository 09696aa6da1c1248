/*
 * Binds the head of a product page. inflate loads the header layout and resolves each id of IDS
 * among the root's children into one array. The private constructor then unpacks that array by
 * index into typed fields, so IDS and the constructor's indexes must change together. The two
 * separators are stored as plain View, without a cast.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.zapopanalcubo.R;

/**
 * Head of a product's page (layout item_shop_product_header): the image pager with its dots and the
 * back button over it, name, prices, description and the "related products" label.
 */
public final class ProductImagesBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout container;
    public final ViewPager2 viewPager;
    public final TabLayout tabs;
    public final TextView nameText;
    public final TextView priceBeforeDiscount;
    public final TextView price;
    public final View separatorDescription;
    public final TextView descriptionLabel;
    public final TextView descriptionText;
    public final View separatorRelated;
    public final TextView relatedLabel;

    /**
     * Takes the array built by inflate, where v[i] is the view for IDS[i]; for example, v[1] is
     * vp_product_images cast to ViewPager2. A view of the wrong type in the layout fails here with
     * a ClassCastException.
     */
    private ProductImagesBinding(LinearLayout root, View[] v) {
        this.root = root;
        container = (FrameLayout) v[0];
        viewPager = (ViewPager2) v[1];
        tabs = (TabLayout) v[2];
        nameText = (TextView) v[3];
        priceBeforeDiscount = (TextView) v[4];
        price = (TextView) v[5];
        separatorDescription = v[6];
        descriptionLabel = (TextView) v[7];
        descriptionText = (TextView) v[8];
        separatorRelated = v[9];
        relatedLabel = (TextView) v[10];
    }

    /**
     * Eleven ids, in the order the constructor reads them. The root is not among them, because the
     * lookup searches only its children.
     */
    private static final int[] IDS = {
            R.id.container_product_images, R.id.vp_product_images, R.id.tabs_product_images, R.id.tv_product_name,
            R.id.tv_product_before_discount, R.id.tv_product_price, R.id.separator_product_description,
            R.id.tv_product_description_label, R.id.tv_product_description, R.id.separator_product_related,
            R.id.tv_product_related_label
    };

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent gives the root its layout parameters even when the view is not attached to it.
     */
    public static ProductImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_shop_product_header, parent, false);
        if (attachToParent) parent.addView(view);
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, IDS[i]);
            // The first missing id aborts inflation, with its resource name in the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IDS[i])));
            }
        }
        return new ProductImagesBinding((LinearLayout) view, views);
    }
}
