/*
 * Enables the terms screen's button while the control is checked and disables it when unchecked,
 * reaching the button through the fragment's binding.
 */
package login.listeners;

import android.widget.Button;
import android.widget.CompoundButton;

import app.ui.binding.AddElementBinding;

import com.zalnerix.login.fragment.TermsConditionsFragment;
import kotlin.jvm.internal.Intrinsics;


public final class TermsConditionsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final TermsConditionsFragment fragment;

    public TermsConditionsCheckedListener(TermsConditionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        AddElementBinding addElementBinding = termsConditionsFragment.binding;
        // A null binding raises Kotlin's uninitialized-property exception naming binding. This
        // listener must therefore fire only while the fragment's binding is set.
        if (addElementBinding != null) {
            ((Button) addElementBinding.buttonView).setEnabled(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
