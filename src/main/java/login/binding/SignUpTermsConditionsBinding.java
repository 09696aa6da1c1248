/*
 * Gives the sign-up terms screen typed access to its views. inflate inflates
 * fragment_terms_conditions, attaches it to the parent when asked, and resolves six views through
 * require. The accept button is held directly, and the other five views are grouped in Content.
 * Any id that cannot be found throws a NullPointerException.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * The sign-up terms screen (layout fragment_terms_conditions): the accept button and the content
 * with the terms and marketing switches.
 */
public final class SignUpTermsConditionsBinding implements ViewBinding {
    /**
     * Holds the inflated layout's root. getRoot and requireConstraintLayout both return it.
     */
    public final ConstraintLayout rootView;
    public final Button firstView;
    /**
     * Holds the toolbar, the header, the terms text and both switches, all found under the same
     * root.
     */
    public final Content thirdView;

    public SignUpTermsConditionsBinding(ConstraintLayout rootView, Button firstView, Content thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    /**
     * Takes a nullable parent, but with attachToParent true the parent must be non-null, or
     * addView throws.
     */
    public static SignUpTermsConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand below, so that root is always the
        // inflated layout and can be cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_terms_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any attachment, and their order matters only for which missing id is
        // reported first.
        Button button = (Button) require(root, R.id.btn_login_terms_conditions);
        Content content = new Content(
                (ToolbarComponent) require(root, R.id.toolbarComponent),
                (HeaderDoubleText) require(root, R.id.header_component),
                (AppCompatTextView) require(root, R.id.tv_login_text_terms_conditions_general_message),
                (SwitchCompat) require(root, R.id.switch_login_terms_conditions_general),
                (SwitchCompat) require(root, R.id.switch_login_terms_conditions_push_email));
        // The cast requires fragment_terms_conditions to have a ConstraintLayout as its root
        // element.
        return new SignUpTermsConditionsBinding((ConstraintLayout) root, button, content);
    }

    /**
     * Returns the view with the given id under root. A null result becomes a NullPointerException
     * that names the resource, for example the switch id when that switch is missing from the
     * layout.
     */
    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout, so callers need no cast.
     */
    public ConstraintLayout requireConstraintLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The terms text, the terms switch and the marketing (push and e-mail) switch. */
    public static final class Content {
        public final ToolbarComponent toolbarView;
        public final HeaderDoubleText headerView;
        public final AppCompatTextView messageView;
        public final SwitchCompat switchView;
        public final SwitchCompat secondSwitchView;

        public Content(ToolbarComponent toolbarView, HeaderDoubleText headerView, AppCompatTextView messageView,
                       SwitchCompat switchView, SwitchCompat secondSwitchView) {
            this.toolbarView = toolbarView;
            this.headerView = headerView;
            this.messageView = messageView;
            this.switchView = switchView;
            this.secondSwitchView = secondSwitchView;
        }
    }
}
