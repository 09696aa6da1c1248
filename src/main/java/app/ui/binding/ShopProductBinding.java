/*
 * Holds a root and four view slots (image, title, price, discount) whose concrete types depend on
 * the layout each variant stands for. Four constructors either fix the variant or take it as an
 * argument, and map their arguments to the slots. bind() resolves the product card children in the
 * order image, before-discount text, price, title, and throws a NullPointerException naming the
 * first one not found. getRoot() returns the container as a CoordinatorLayout for variant 0 and
 * unknown values, and as a ConstraintLayout for 1 to 4.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShopProductBinding implements ViewBinding {
    // Identifies the layout this binding was created for; the views held in each field depend on it.
    public final int variant;
    public final ViewGroup container;
    public final View imageView;
    public final View titleView;
    public final View priceView;
    public final View discountView;

    /**
     * Variant 1: the argument stored in imageView is a TextView and discountView a LinearLayout,
     * so for this variant imageView does not hold an image.
     */
    public ShopProductBinding(ConstraintLayout container, TextView titleView, TextView imageView, TextView priceView, LinearLayout discountView) {
        this.variant = 1;
        this.container = container;
        this.titleView = titleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.discountView = discountView;
    }

    /**
     * Variant 2: a plain ImageView, a ProgressBar stored in discountView, and AppCompatTextViews
     * for price and title.
     */
    public ShopProductBinding(ConstraintLayout container, ImageView imageView, ProgressBar discountView, AppCompatTextView priceView, AppCompatTextView titleView) {
        this.variant = 2;
        this.container = container;
        this.imageView = imageView;
        this.discountView = discountView;
        this.priceView = priceView;
        this.titleView = titleView;
    }

    /**
     * Caller-chosen variant; here imageView receives a ViewGroup and priceView a FrameLayout.
     */
    public ShopProductBinding(ViewGroup container, ViewGroup imageView, FrameLayout priceView, View discountView, View titleView, int variant) {
        this.variant = variant;
        this.container = container;
        this.imageView = imageView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.titleView = titleView;
    }

    /**
     * Variant 4, used by bind: a ShapeableImageView plus three TextViews, with the discount slot
     * receiving the before-discount price text.
     */
    public ShopProductBinding(ConstraintLayout container, ShapeableImageView imageView, TextView titleView, TextView priceView, TextView discountView) {
        this.variant = 4;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
    }

    /**
     * All branches cast to ConstraintLayout; getRoot reaches this for variants 1 to 4.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 3:
        return (ConstraintLayout) this.container;
            case 1:
        return (ConstraintLayout) this.container;
            case 2:
        return (ConstraintLayout) this.container;
            default:
        return (ConstraintLayout) this.container;
        }
    }

    /**
     * Both branches cast to CoordinatorLayout; getRoot reaches this for variant 0 and any unlisted
     * value.
     */
    public final CoordinatorLayout asCoordinatorLayout() {
        switch (this.variant) {
            case 0:
        return (CoordinatorLayout) this.container;
            default:
        return (CoordinatorLayout) this.container;
        }
    }

    public static ShopProductBinding bind(View rootView) {
        int ID_MISSING = R.id.iv_shop_product_image;
        ShapeableImageView ivShopProductImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.iv_shop_product_image);
        if (ivShopProductImage != null) {
            ID_MISSING = R.id.tv_shop_product_before_discount;
            TextView tvShopProductBeforeDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_shop_product_before_discount);
            if (tvShopProductBeforeDiscount != null) {
                ID_MISSING = R.id.tv_shop_product_price;
                TextView tvShopProductPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_shop_product_price);
                if (tvShopProductPrice != null) {
                    ID_MISSING = R.id.tv_shop_product_title;
                    TextView tvShopProductTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_shop_product_title);
                    if (tvShopProductTitle != null) {
                        // Arguments are passed as title, price, then before-discount text,
                        // matching the variant-4 constructor's title, price and discount
                        // parameters rather than the lookup order.
                        return new ShopProductBinding((ConstraintLayout) rootView, ivShopProductImage, tvShopProductTitle, tvShopProductPrice, tvShopProductBeforeDiscount);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ID_MISSING)));
    }

    @Override
    public final View getRoot() {
        // The case labels are out of numeric order (0, 3, 1, 2, 4); a switch matches by label, so
        // the order has no effect.
        switch (this.variant) {
            case 0:
        return this.asCoordinatorLayout();
            case 3:
        return this.asConstraintLayout();
            case 1:
        return this.asConstraintLayout();
            case 2:
        return this.asConstraintLayout();
            case 4:
        return this.asConstraintLayout();
            default:
        return this.asCoordinatorLayout();
        }
    }

}
