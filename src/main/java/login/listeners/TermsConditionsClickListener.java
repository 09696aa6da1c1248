/*
 * Serves two buttons of the terms screen with one click listener, chosen by the action code passed
 * at construction. Code 0 goes back through the host activity. Any other code submits the terms
 * choices: it shows the pager adapter if one exists, reads the general and push-email switches
 * from the binding, and launches a SendTermsResultTask in the view model's coroutine scope.
 */
package login.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.login.SendTermsResultTask;
import app.login.TermsConditionsViewModel;
import app.support.ChildFragmentAdapter;
import app.ui.binding.AddElementBinding;
import app.ui.terms.TermsConditionsBinding;

import com.zalnerix.login.fragment.TermsConditionsFragment;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;


public final class TermsConditionsClickListener implements View.OnClickListener {

    public final int action;
    public final TermsConditionsFragment fragment;

    public TermsConditionsClickListener(TermsConditionsFragment termsConditionsFragment, int i) {
        this.action = i;
        this.fragment = termsConditionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int min = action;
        TermsConditionsFragment fragment = this.fragment;
        // Every action other than 0 falls into the submit branch, not only 1.
        switch (min) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                // When no activity is attached, the back click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChildFragmentAdapter childFragmentAdapter = fragment.pagerAdapter;
                // A missing pager adapter is skipped quietly, whereas a missing binding below
                // throws.
                if (childFragmentAdapter != null) {
                    childFragmentAdapter.show();
                }
                TermsConditionsViewModel viewModel = fragment.getViewModel();
                AddElementBinding addElementBinding = fragment.binding;
                if (addElementBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both switches are read at click time, before the coroutine starts, so toggling
                // them afterwards does not change what is sent.
                boolean isChecked = ((SwitchCompat) ((TermsConditionsBinding) addElementBinding.helper).switchLoginTermsConditionsGeneral).isChecked();
                AddElementBinding addElementBinding2 = fragment.binding;
                if (addElementBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean isChecked2 = ((SwitchCompat) ((TermsConditionsBinding) addElementBinding2.helper).switchLoginTermsConditionsPushEmail).isChecked();
                viewModel.getClass();
                // Argument order matters here: the push-email value is passed before the general
                // terms value.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SendTermsResultTask(viewModel, isChecked2, isChecked).run(continuation));
                return;
        }
    }
}
