/*
 * Binds two list-row layouts, a form layout and a checkbox selector row, into a shared shape of
 * root, title slot and form slot. Each factory inflates its layout detached from the RecyclerView
 * and checks the required children in order. On the first one not found it throws a
 * NullPointerException carrying that child's resource name. The stored variant decides how
 * getRoot() casts the container: 2 as FrameLayout, every other value as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DynamicFormBinding implements ViewBinding {
    // Identifies the layout this binding was created for; getRoot() casts the root accordingly.
    public final int variant;
    public final ViewGroup container;
    public final View titleView;
    public final View formLayout;

    /**
     * Fixes variant 3; the LinearLayout goes to formLayout and the TextView to titleView.
     */
    public DynamicFormBinding(ConstraintLayout container, LinearLayout formLayout, TextView titleView) {
        this.variant = 3;
        this.container = container;
        this.formLayout = formLayout;
        this.titleView = titleView;
    }

    /**
     * Used by both factories: the second argument lands in titleView and the third in formLayout,
     * whatever their widget types.
     */
    public DynamicFormBinding(ViewGroup container, View titleView, View formLayout, int variant) {
        this.variant = variant;
        this.container = container;
        this.titleView = titleView;
        this.formLayout = formLayout;
    }

    /**
     * Same cast in every branch; ClassCastException if the container is of another type.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 0:
        return (ConstraintLayout) this.container;
            case 1:
        return (ConstraintLayout) this.container;
            case 3:
        return (ConstraintLayout) this.container;
            default:
        return (ConstraintLayout) this.container;
        }
    }

    public static DynamicFormBinding inflateForm(LayoutInflater inflater, RecyclerView toInflate) {
        View inflated = inflater.inflate(R.layout.component_form_dinamyc, toInflate, false);
        // Starts at the first child checked and moves forward before each later lookup, so the
        // message names the first view not found.
        int ID_MISSING = R.id.item_form_title;
        AppCompatTextView itemFormTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.item_form_title);
        if (itemFormTitle != null) {
            ID_MISSING = R.id.layout_dynamic_form;
            LinearLayout layoutDynamicForm = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.layout_dynamic_form);
            if (layoutDynamicForm != null) {
                // Variant 0: the AppCompatTextView goes to titleView and the LinearLayout to
                // formLayout.
                return new DynamicFormBinding((ConstraintLayout) inflated, itemFormTitle, layoutDynamicForm, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(ID_MISSING)));
    }

    public static DynamicFormBinding inflateSelector(LayoutInflater inflater, RecyclerView toInflate) {
        // Detached inflate again: the RecyclerView parent only supplies layout params.
        View inflated = inflater.inflate(R.layout.item_check_selector, toInflate, false);
        int ID_MISSING = R.id.cb_selector;
        CheckBox cbSelector = (CheckBox) ViewBindings.findChildViewById(inflated, R.id.cb_selector);
        if (cbSelector != null) {
            ID_MISSING = R.id.tv_direction_selector;
            TextView tvDirectionSelector = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_direction_selector);
            if (tvDirectionSelector != null) {
                // Variant 1 fills the slots by position: the CheckBox is stored in titleView and
                // the direction TextView in formLayout, so readers must cast by variant.
                return new DynamicFormBinding((ConstraintLayout) inflated, cbSelector, tvDirectionSelector, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(ID_MISSING)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
        return this.asConstraintLayout();
            case 1:
        return this.asConstraintLayout();
            case 2:
        return (FrameLayout) this.container;
            case 3:
        return this.asConstraintLayout();
            default:
        return this.asConstraintLayout();
        }
    }

}
