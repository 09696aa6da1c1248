/*
 * Enables or disables the induction form's create-assistant button each time the observed LiveData
 * emits a Boolean, reaching the button through the fragment's binding.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import app.binding.InductionFormBinding;

public final class InductionFormEnabledObserver implements Observer {
    public final InductionFormFragment fragment;

    public InductionFormEnabledObserver(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast expects every emitted value to be a non-null Boolean; a null would throw when
        // unboxed below.
        Boolean it = (Boolean) value;
        InductionFormFragment fragment = this.fragment;
        InductionFormBinding bookingDetailBinding = fragment.binding;
        bookingDetailBinding.getBtnCreateAssistant().setEnabled(it.booleanValue());
    }
}
