/*
 * Keeps the enabled state of the binding's firstView in step with the checked state of the sign-up
 * terms control. Checking the control enables the view, and unchecking it disables the view.
 */
package login.listeners;

import android.widget.CompoundButton;

import login.binding.SignUpTermsConditionsBinding;

import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;
import kotlin.jvm.internal.Intrinsics;


public final class SignUpTermsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SignUpTermsConditionsFragment fragment;

    public SignUpTermsCheckedListener(SignUpTermsConditionsFragment signUpTermsConditionsFragment) {
        this.fragment = signUpTermsConditionsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SignUpTermsConditionsFragment signUpTermsConditionsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
        SignUpTermsConditionsBinding itemRowDoubleBinding = signUpTermsConditionsFragment.binding;
        // The fragment's binding must be set before any check change arrives. If it is still null,
        // Kotlin's uninitialized-property exception naming binding is thrown instead of toggling
        // the view.
        if (itemRowDoubleBinding != null) {
            itemRowDoubleBinding.firstView.setEnabled(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
