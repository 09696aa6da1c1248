/*
 * Binds a single-choice row and other layouts through one class whose root may live in either
 * group or container. In bind() and the first constructor the root goes into group, while
 * container holds the separator LinearLayout, so container is not always the root. The variant
 * tells each as...Layout() helper which field to cast: for variants 3 and 8 the ConstraintLayout
 * root is read from group, and for 5 and 7 the FrameLayout from container. Lookups in bind stop at
 * the first child not found and throw a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SingleSelectorBinding implements ViewBinding {
    // Identifies the layout this binding was created for; getRoot() casts the root accordingly.
    public final int variant;
    /**
     * Object-typed; holds the root for the first two constructors, and asConstraintLayout and
     * asFrameLayout read it for variants 3 and 8 and the FrameLayout default.
     */
    public final Object group;
    public final ViewGroup container;
    public final Object second;
    public final Object third;

    /**
     * The names shift here: the container argument is stored in group and separator in the
     * container field, so getDividerView() returns the separator.
     */
    public SingleSelectorBinding(ViewGroup container, LinearLayout separator, TextView button, View clicker, int variant) {
        this.variant = variant;
        this.group = container;
        this.container = separator;
        this.second = button;
        this.third = clicker;
    }

    /**
     * Fixes variant 8, whose root asConstraintLayout reads from group.
     */
    public SingleSelectorBinding(ConstraintLayout group, FrameLayout second, LinearLayout container, RadioButton third) {
        this.variant = 8;
        this.group = group;
        this.second = second;
        this.container = container;
        this.third = third;
    }

    /**
     * Assigns each argument to the field of the same name. Java picks the most specific overload,
     * so bind's call with a LinearLayout and a RadioButton goes to the first constructor instead
     * of this one.
     */
    public SingleSelectorBinding(ViewGroup container, Object group, Object second, Object third, int variant) {
        this.variant = variant;
        this.container = container;
        this.group = group;
        this.second = second;
        this.third = third;
    }

    /**
     * The default branch reads group; variants 5 and 7 read container. getRoot sends 5, 7 and any
     * unlisted variant here.
     */
    public final FrameLayout asFrameLayout() {
        switch (this.variant) {
            default:
        return (FrameLayout) this.group;
            case 5:
        return (FrameLayout) this.container;
            case 7:
        return (FrameLayout) this.container;
        }
    }

    /**
     * Variants 3 and 8 read group, all others container; for bind's variant 3 this yields the root
     * ConstraintLayout stored in group.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 1:
        return (ConstraintLayout) this.container;
            case 3:
        return (ConstraintLayout) this.group;
            case 4:
        return (ConstraintLayout) this.container;
            case 8:
        return (ConstraintLayout) this.group;
            default:
        return (ConstraintLayout) this.container;
        }
    }

    /**
     * Reads container in every branch; getRoot calls it only for variants 0, 2 and 6.
     */
    public final LinearLayout asLinearLayout() {
        switch (this.variant) {
            case 0:
        return (LinearLayout) this.container;
            case 2:
        return (LinearLayout) this.container;
            default:
        return (LinearLayout) this.container;
        }
    }

    public static SingleSelectorBinding bind(View rootView) {
        // Reassigned before each lookup so the exception names the first view not found, e.g.
        // rb_single_selector when the separator exists but the radio button does not.
        int ID_MISSING = R.id.ly_separator;
        LinearLayout lySeparator = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_separator);
        if (lySeparator != null) {
            ID_MISSING = R.id.rb_single_selector;
            RadioButton rb_singleSelector = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_single_selector);
            if (rb_singleSelector != null) {
                ID_MISSING = R.id.single_selector_clicker;
                View singleSelectorClicker = ViewBindings.findChildViewById(rootView, R.id.single_selector_clicker);
                if (singleSelectorClicker != null) {
                    // Variant 3 puts the root in group, the separator in container, the radio
                    // button in second and the clicker in third.
                    return new SingleSelectorBinding((ConstraintLayout) rootView, lySeparator, rb_singleSelector, singleSelectorClicker, 3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ID_MISSING)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
        return this.asLinearLayout();
            case 1:
        return this.asConstraintLayout();
            case 2:
        return this.asLinearLayout();
            case 3:
        return this.asConstraintLayout();
            case 4:
        return this.asConstraintLayout();
            case 5:
        return this.asFrameLayout();
            case 6:
        return this.asLinearLayout();
            case 7:
        return this.asFrameLayout();
            case 8:
        return this.asConstraintLayout();
            case 9:
        // Variant 9 casts container directly to CoordinatorLayout without a helper.
        return (CoordinatorLayout) this.container;
            case 10:
        return this.asConstraintLayout();
            default:
        return this.asFrameLayout();
        }
    }

    // Row of the single selector (bind): the radio button, the row's click area and its divider.
    public final android.widget.RadioButton getRbSingleSelector() { return (android.widget.RadioButton) second; }
    /**
     * Casts third back to View; these getters follow bind's layout, and for other variants second
     * and third may hold other types.
     */
    public final View getSingleSelectorClicker() { return (View) third; }
    /**
     * Returns container, which for bind is the separator LinearLayout rather than the root.
     */
    public final View getDividerView() { return container; }
}
