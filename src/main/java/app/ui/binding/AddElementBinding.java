/*
 * Holds the views of several inflated layouts so callers can reach them without repeated lookups.
 * Each static factory inflates one layout, checks its required children in a fixed order, and
 * builds an instance tagged with a variant number. The first child not found aborts with a
 * NullPointerException naming that child's resource. getRoot() uses the variant to choose the cast
 * applied to the shared container field, so the variant stored must match the root's real type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AddElementBinding implements ViewBinding {
    // Identifies the layout this binding was created for; getRoot() casts the root accordingly.
    public final int variant;
    public final ViewGroup container;
    public final View buttonView;
    public final View textView;
    /**
     * Object-typed because it holds different things by factory: the FloatingActionButton for
     * inflateAddElement, the title TextView for inflateSettings, or null for the history date row.
     */
    public final Object helper;

    /**
     * Fixes variant 0. The FloatingActionButton is stored in helper and the ConstraintLayout in
     * buttonView, so inflateAddElement passes the root itself as buttonView.
     */
    public AddElementBinding(ConstraintLayout container, FloatingActionButton helper, ConstraintLayout buttonView, TextView textView) {
        this.variant = 0;
        this.container = container;
        this.helper = helper;
        this.buttonView = buttonView;
        this.textView = textView;
    }

    public AddElementBinding(ConstraintLayout container, View buttonView, Object helper, View textView, int variant) {
        this.variant = variant;
        this.container = container;
        this.buttonView = buttonView;
        this.helper = helper;
        this.textView = textView;
    }

    /**
     * Used by inflateSettings and inflate: the second argument goes to buttonView, the first
     * TextView to textView, the second to helper, and the caller's variant is kept.
     */
    public AddElementBinding(ViewGroup container, View buttonView, TextView textView, TextView helper, int variant) {
        this.variant = variant;
        this.container = container;
        this.buttonView = buttonView;
        this.textView = textView;
        this.helper = helper;
    }


    /**
     * Inflates with attachToRoot false, so the RecyclerView only supplies layout params and the
     * row is attached later by whoever adds it.
     */
    public static AddElementBinding inflateAddElement(LayoutInflater inflater, RecyclerView toInflate) {
        View inflated = inflater.inflate(R.layout.content_add_new_element, toInflate, false);
        // ID_MISSING follows the lookup in progress, so the exception names the first view not
        // found. If the button exists but the text does not, it is moved to tv_add_new_element
        // before the throw.
        int ID_MISSING = R.id.btn_add_new_element;
        FloatingActionButton btnAddNewElement = (FloatingActionButton) ViewBindings.findChildViewById(inflated, R.id.btn_add_new_element);
        if (btnAddNewElement != null) {
            // The layout root is cast to ConstraintLayout and used as both container and
            // buttonView.
            ConstraintLayout layoutContextContainer = (ConstraintLayout) inflated;
            TextView tvAddNewElement = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_add_new_element);
            if (tvAddNewElement != null) {
                return new AddElementBinding(layoutContextContainer, btnAddNewElement, layoutContextContainer, tvAddNewElement);
            }
            ID_MISSING = R.id.tv_add_new_element;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(ID_MISSING)));
    }

    /**
     * Inflates with a null parent, so the root's XML layout params are not applied; the toolbar,
     * then the message, then the title must all be present.
     */
    public static AddElementBinding inflateSettings(LayoutInflater inflater) {
        View inflated = inflater.inflate(R.layout.generic_text_settings_layout, null, false);
        int ID_MISSING = R.id.toolbar_component;
        ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(inflated, R.id.toolbar_component);
        if (toolbarComponent != null) {
            ID_MISSING = R.id.tv_settings_generic_text_message;
            TextView tvSettingsGenericTextMessage = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_settings_generic_text_message);
            if (tvSettingsGenericTextMessage != null) {
                ID_MISSING = R.id.tv_settings_generic_text_title;
                TextView title = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_settings_generic_text_title);
                if (title != null) {
                    // Variant 4 makes getRoot() cast the container to CoordinatorLayout. The
                    // toolbar goes to buttonView, the message to textView and the title to helper.
                    return new AddElementBinding((CoordinatorLayout) inflated, toolbarComponent, tvSettingsGenericTextMessage, title, 4);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(ID_MISSING)));
    }

    /**
     * Every branch does the same cast and throws ClassCastException if the container is not a
     * ConstraintLayout.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 0:
        return (ConstraintLayout) this.container;
            case 1:
        return (ConstraintLayout) this.container;
            case 2:
        return (ConstraintLayout) this.container;
            default:
        return (ConstraintLayout) this.container;
        }
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 3 go through asConstraintLayout, 4 is the CoordinatorLayout from
        // inflateSettings, and any other value is cast to FrameLayout.
        switch (this.variant) {
            case 0:
        return this.asConstraintLayout();
            case 1:
        return this.asConstraintLayout();
            case 2:
        return this.asConstraintLayout();
            case 3:
        return this.asConstraintLayout();
            case 4:
        return (CoordinatorLayout) this.container;
            default:
        return (FrameLayout) this.container;
        }
    }

    // A date row of the notification history: the date in textView.
    public static AddElementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to the parent by hand only when attachToParent is true.
        View view = inflater.inflate(R.layout.item_notification_history_date, parent, false);
        if (attachToParent) parent.addView(view);
        TextView date = view.findViewById(R.id.tv_notification_history_date);
        // The same date TextView fills buttonView and textView, helper stays null, and variant 0
        // makes getRoot() cast the root to ConstraintLayout.
        return new AddElementBinding((ViewGroup) view, date, date, null, 0);
    }
}
