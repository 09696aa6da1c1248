/*
 * Gives many row layouts one binding shape: a root, one contentView, two Object slots and a
 * layoutKind that getRoot uses to choose the root's type. The Object slots hold either widgets or
 * nested bindings. bind wraps an already inflated FrameLayout holding a card, an icon and a label
 * as kind 2. inflate builds layout_products_shop_row, binds its left and right product views
 * through ShopProductBinding, and returns kind 10 with a ConstraintLayout root. The four
 * constructors differ only in parameter types and order, so Java overload resolution decides which
 * slot each argument fills.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.zapopanalcubo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsShopRowBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public final View contentView;

    /**
     * Typed Object so it can hold a nested binding (from inflate) or a widget (from bind); callers
     * cast according to the kind.
     */
    public final Object productLeft;

    public final Object productRight;

    /**
     * Argument order is root, productLeft, productRight, contentView. bind resolves to this
     * constructor, so its card goes to productLeft, the icon to productRight and the label to
     * contentView.
     */
    public ProductsShopRowBinding(final ViewGroup root, final View productLeft, final View productRight, final TextView contentView, final int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.productLeft = productLeft;
        this.productRight = productRight;
        this.contentView = contentView;
    }

    /**
     * Argument order is root, contentView, productLeft, productRight.
     */
    public ProductsShopRowBinding(final ViewGroup root, final View contentView, final Object productLeft, final View productRight, final int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.productLeft = productLeft;
        this.productRight = productRight;
        this.contentView = contentView;
    }

    /**
     * Expects an already inflated FrameLayout root; any other root type throws ClassCastException
     * at the cast in the return.
     */
    public static ProductsShopRowBinding bind(final View view) {
        // id is updated before each lookup, so the exception below names the first missing child.
        int id = R.id.item_button_with_icon;
        final CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.iv_icon_button;
            final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.tv_text_button_icon;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ProductsShopRowBinding((FrameLayout)view, cardView, appCompatImageView, textView, 2);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProductsShopRowBinding inflate(final LayoutInflater layoutInflater, final RecyclerView recyclerView) {
        // attachToRoot is false because RecyclerView adds item views to itself; the parent only
        // supplies layout params.
        final View inflate = layoutInflater.inflate(R.layout.layout_products_shop_row, recyclerView, false);
        int id = R.id.guideline;
        final Guideline guideline = (Guideline)ViewBindings.findChildViewById(inflate, id);
        if (guideline != null) {
            id = R.id.product_left;
            final View leftView = ViewBindings.findChildViewById(inflate, id);
            if (leftView != null) {
                // The left product is bound as soon as it is found. If product_right is then
                // missing, that binding is dropped and the exception names product_right.
                final ShopProductBinding leftBinding = ShopProductBinding.bind(leftView);
                id = R.id.product_right;
                final View rightView = ViewBindings.findChildViewById(inflate, id);
                if (rightView != null) {
                    // The guideline lands in contentView and the two nested product bindings in
                    // productLeft and productRight. Kind 10 routes getRoot through
                    // requireConstraintLayout, matching this cast.
                    return new ProductsShopRowBinding((ConstraintLayout)inflate, guideline, leftBinding, ShopProductBinding.bind(rightView), 10);
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch casts to FrameLayout, so this throws ClassCastException for a root of another
     * type.
     */
    public final FrameLayout requireFrameLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (FrameLayout)root;
            case 5:
                return (FrameLayout)root;
            case 2:
                return (FrameLayout)root;
        }
    }

    /**
     * Every branch casts to ConstraintLayout; the switch never changes the result.
     */
    public final ConstraintLayout requireConstraintLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (ConstraintLayout)root;
            case 9:
                return (ConstraintLayout)root;
            case 3:
                return (ConstraintLayout)root;
            case 1:
                return (ConstraintLayout)root;
            case 0:
                return (ConstraintLayout)root;
        }
    }

    @Override
    public final View getRoot() {
        // Mapping: kinds 0, 1, 3, 9 and 10 return ConstraintLayout; 2, 5 and unlisted kinds return
        // FrameLayout; 4 returns CardView; 6 and 8 return LinearLayout; 7 returns
        // CoordinatorLayout. For example, inflate's kind 10 returns the ConstraintLayout root.
        switch (this.layoutKind) {
            default:
                return this.requireFrameLayout();
            case 10:
                return this.requireConstraintLayout();
            case 9:
                return this.requireConstraintLayout();
            case 8:
                return (LinearLayout)this.root;
            case 7:
                return (CoordinatorLayout)this.root;
            case 6:
                return (LinearLayout)this.root;
            case 5:
                return this.requireFrameLayout();
            case 4:
                return (CardView)this.root;
            case 3:
                return this.requireConstraintLayout();
            case 2:
                return this.requireFrameLayout();
            case 1:
                return this.requireConstraintLayout();
            case 0:
                return this.requireConstraintLayout();
        }
    }

    /**
     * Same argument order as the second constructor, but with both product slots typed Object, so
     * nested bindings can be passed for them.
     */
    public ProductsShopRowBinding(final ViewGroup root, final View contentView, final Object productLeft, final Object productRight, final int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.contentView = contentView;
        this.productLeft = productLeft;
        this.productRight = productRight;
    }

    /**
     * Argument order is root, productRight, contentView, productLeft. Because it is the most
     * specific signature, a call with an ImageView and two TextViews resolves here rather than to
     * the other constructors.
     */
    public ProductsShopRowBinding(final ViewGroup root, final ImageView productRight, final TextView contentView, final TextView productLeft, final int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.productRight = productRight;
        this.contentView = contentView;
        this.productLeft = productLeft;
    }
}
