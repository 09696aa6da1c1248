/*
 * Shares one binding class among several row and item layouts. It keeps a root, up to three child
 * references, and a layoutKind that records which concrete layout type the root is. bind wraps an
 * already inflated ConstraintLayout row (icon, subtitle, title) as kind 9. inflate builds
 * item_row_double, with a separator and two column text views, as kind 4. The constructors cover
 * the remaining kinds. getRoot switches on layoutKind and delegates to one of four require
 * methods, or casts straight to RelativeLayout for kind 10. So the kind decides both the type
 * returned and whether the cast can fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.proyecto.zapopanalcubo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRowDoubleBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;
    /**
     * Typed Object, so callers cast it to whatever their kind stored; bind and inflate both put a
     * TextView here.
     */
    public final Object thirdView;

    public final View firstView;

    public final View secondView;

    /**
     * Argument order is root, first, third, second. bind, for instance, passes the subtitle as
     * thirdView and the title as secondView.
     */
    public ItemRowDoubleBinding(final ViewGroup root, final View firstView, final Object thirdView, final View secondView, final int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
    }

    /**
     * Kind 12 has no case in getRoot and falls to the default branch, which returns the
     * FrameLayout root.
     */
    public ItemRowDoubleBinding(final FrameLayout frameLayout, final Guideline firstView, final ImageView secondView, final TextView thirdView) {
        this.layoutKind = 12;
        this.root = frameLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Binds a view inflated elsewhere; it must be a ConstraintLayout, or the cast in the return
     * throws ClassCastException.
     */
    public static ItemRowDoubleBinding bind(final View view) {
        // id is updated before each lookup, so the exception below names the first missing view.
        int id = R.id.iv_info_app_fit_icon;
        final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.tv_info_app_fit_subtitle;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_info_app_fit_title;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // Kind 9 routes getRoot through requireConstraintLayout, matching this cast.
                    return new ItemRowDoubleBinding((ConstraintLayout)view, appCompatImageView, textView, textView2, 9);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemRowDoubleBinding inflate(final LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        final View inflate = layoutInflater.inflate(R.layout.item_row_double, null, false);
        int id = R.id.line_separator;
        final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(inflate, id);
        if (linearLayout != null) {
            id = R.id.tv_column_1;
            final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.tv_column_2;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    // The separator is stored in firstView, and kind 4 makes getRoot use
                    // requireLinearLayout.
                    return new ItemRowDoubleBinding((LinearLayout)inflate, linearLayout, textView, textView2, 4);
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Like the other require methods, every branch makes the same cast, so the switch never
     * changes the result; a root of another type throws ClassCastException.
     */
    public final FrameLayout requireFrameLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (FrameLayout)root;
            case 11:
                return (FrameLayout)root;
            case 5:
                return (FrameLayout)root;
        }
    }

    public final LinearLayout requireLinearLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (LinearLayout)root;
            case 3:
                return (LinearLayout)root;
            case 2:
                return (LinearLayout)root;
        }
    }

    public final ConstraintLayout requireConstraintLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (ConstraintLayout)root;
            case 8:
                return (ConstraintLayout)root;
            case 7:
                return (ConstraintLayout)root;
            case 0:
                return (ConstraintLayout)root;
        }
    }

    public final CoordinatorLayout requireCoordinatorLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (CoordinatorLayout)root;
            case 1:
                return (CoordinatorLayout)root;
        }
    }

    @Override
    public final View getRoot() {
        // Mapping: kinds 0, 7, 8 and 9 return ConstraintLayout; 1 and 6 return CoordinatorLayout;
        // 2 to 4 return LinearLayout; 10 returns RelativeLayout; 5, 11 and all unlisted kinds
        // return FrameLayout. For example, inflate's kind 4 goes to requireLinearLayout and
        // returns the LinearLayout root.
        switch (this.layoutKind) {
            default:
                return this.requireFrameLayout();
            case 11:
                return this.requireFrameLayout();
            case 10:
                return (RelativeLayout)this.root;
            case 9:
                return this.requireConstraintLayout();
            case 8:
                return this.requireConstraintLayout();
            case 7:
                return this.requireConstraintLayout();
            case 6:
                return this.requireCoordinatorLayout();
            case 5:
                return this.requireFrameLayout();
            case 4:
                return this.requireLinearLayout();
            case 3:
                return this.requireLinearLayout();
            case 2:
                return this.requireLinearLayout();
            case 1:
                return this.requireCoordinatorLayout();
            case 0:
                return this.requireConstraintLayout();
        }
    }
}
