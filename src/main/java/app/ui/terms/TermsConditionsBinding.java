/*
 * Gives typed access to the views of a terms and conditions layout. bind finds each required child
 * by resource id, with one null check per lookup, and calls the first constructor only when every
 * view is found. The first missing view ends the chain and raises a NullPointerException naming
 * its id. A second constructor, not reached from bind, fills the same fields with another layout's
 * views, so the fields are typed broadly and their names fit only the first layout. layoutVariant
 * records which constructor ran, and getRoot returns rootView for both.
 */
package app.ui.terms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShopProductBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import androidx.viewbinding.ViewBinding;

// Shared by two layouts: variant 1 is the terms and conditions screen, variant 0 holds a RecyclerView.
public final class TermsConditionsBinding implements ViewBinding {
    /**
     * getRoot's switch has only a default branch, so this value does not change the root returned.
     */
    public final int layoutVariant;
    public final CoordinatorLayout rootView;
    /**
     * Typed View because it holds an AppBarLayout in variant 1 and a Button in variant 0.
     */
    public final View appBarLayout;
    public final FrameLayout headerComponent;
    public final View switchLoginTermsConditionsGeneral;
    public final View switchLoginTermsConditionsPushEmail;
    /**
     * Holds a ToolbarComponent or a RecyclerView, depending on the constructor.
     */
    public final ViewGroup toolbarComponent;
    public final AppCompatTextView tvLoginTextTermsConditionsGeneralMessage;
    /**
     * Typed Object because variant 0 stores a ShopProductBinding here, which is a binding rather
     * than a view.
     */
    public final Object tvLoginTextTermsConditionsPushEmailTitle;

    public TermsConditionsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, HeaderDoubleText headerComponent, SwitchCompat switchGeneral, SwitchCompat switchPushEmail, ToolbarComponent toolbarComponent, AppCompatTextView generalMessage, AppCompatTextView pushEmailTitle) {
        this.layoutVariant = 1;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headerComponent = headerComponent;
        this.switchLoginTermsConditionsGeneral = switchGeneral;
        this.switchLoginTermsConditionsPushEmail = switchPushEmail;
        this.toolbarComponent = toolbarComponent;
        this.tvLoginTextTermsConditionsGeneralMessage = generalMessage;
        this.tvLoginTextTermsConditionsPushEmailTitle = pushEmailTitle;
    }

    public static TermsConditionsBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // below names exactly that view.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.header_component;
            HeaderDoubleText headerComponent = (HeaderDoubleText) ViewBindings.findChildViewById(view, id);
            if (headerComponent != null) {
                id = R.id.switch_login_terms_conditions_general;
                SwitchCompat switchGeneral = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                if (switchGeneral != null) {
                    id = R.id.switch_login_terms_conditions_push_email;
                    SwitchCompat switchPushEmail = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                    if (switchPushEmail != null) {
                        id = R.id.toolbarComponent;
                        ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(view, id);
                        if (toolbarComponent != null) {
                            id = R.id.tv_login_text_terms_conditions_general_message;
                            AppCompatTextView generalMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (generalMessage != null) {
                                id = R.id.tv_login_text_terms_conditions_general_title;
                                // The general title and the push email message must be present for
                                // bind to succeed, but they are not passed on, so no field holds
                                // them.
                                AppCompatTextView generalTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (generalTitle != null) {
                                    id = R.id.tv_login_text_terms_conditions_push_email_message;
                                    AppCompatTextView pushEmailMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (pushEmailMessage != null) {
                                        id = R.id.tv_login_text_terms_conditions_push_email_title;
                                        AppCompatTextView pushEmailTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (pushEmailTitle != null) {
                                            // The root is cast to CoordinatorLayout, so binding a
                                            // view of another type throws ClassCastException even
                                            // when all children exist.
                                            return new TermsConditionsBinding((CoordinatorLayout) view, appBarLayout, headerComponent, switchGeneral, switchPushEmail, toolbarComponent, generalMessage, pushEmailTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, for
        // example a name ending in header_component when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        switch (this.layoutVariant) {
            default:
                return this.rootView;
        }
    }

    /**
     * Maps another layout onto the same fields: the text view, button, header, linear layout,
     * frame layout and RecyclerView go into the fields named for the general message, app bar,
     * header, two switches and toolbar. HeaderAssistant must be a FrameLayout to fit
     * headerComponent.
     */
    public TermsConditionsBinding(CoordinatorLayout rootView, AppCompatTextView textView, Button button, HeaderAssistant headerAssistant, LinearLayout linearLayout, FrameLayout frameLayout, RecyclerView recyclerView, ShopProductBinding shopProductBinding) {
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.tvLoginTextTermsConditionsGeneralMessage = textView;
        this.appBarLayout = button;
        this.headerComponent = headerAssistant;
        this.switchLoginTermsConditionsGeneral = linearLayout;
        this.switchLoginTermsConditionsPushEmail = frameLayout;
        this.toolbarComponent = recyclerView;
        this.tvLoginTextTermsConditionsPushEmailTitle = shopProductBinding;
    }
}
