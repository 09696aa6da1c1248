/*
 * Handles a toggle change for one of two settings screens, chosen by caseIndex. With 0, the new
 * state goes to the assistant config view model. Any other value treats the fragment as the
 * notification notices screen and starts a coroutine that stores and checks the notification
 * setting. The fragment passed in must match the case, or the cast throws ClassCastException.
 */
package app.callbacks3;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import sharedbinding.FragmentNotificationNoticesSettingsBinding;


import settings.viewmodel.AssistantConfigViewModel;
import settings.viewmodel.CheckNotificationCoroutine;
import settings.viewmodel.NotificationNoticesSettingsViewModel;

import app.support.ChildFragmentAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which fragment's handler this listener runs
    public final int caseIndex;
    public final Fragment fragment;

    public CheckedChangeListener(int caseIndex, Fragment fragment) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (caseIndex) {
            case 0: {
                AssistantConfigFragment assistantFragment = (AssistantConfigFragment) fragment;
                ChildFragmentAdapter dialogHelper = assistantFragment.dialogHelper;
                // The dialog helper may be unset; the config change is sent either way.
                if (dialogHelper != null) {
                    dialogHelper.show();
                }
                AssistantConfigViewModel viewModel = assistantFragment.getViewModel();
                viewModel.changeAssistantConfig(isChecked);
                return;
            }
            default: {
                NotificationNoticesSettingsFragment noticesFragment = (NotificationNoticesSettingsFragment) fragment;
                // An unset binding throws UninitializedPropertyAccessException before any view
                // model work starts.
                FragmentNotificationNoticesSettingsBinding binding = noticesFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading layout is shown before the coroutine is launched, so it is already
                // visible while the work runs.
                binding.loadingLayout.setVisibility(View.VISIBLE);
                NotificationNoticesSettingsViewModel viewModel = noticesFragment.getViewModel();
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared. Inside it, the enabled flag is set first, and then
                // CheckNotificationCoroutine runs with the same isChecked value.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { viewModel.setNotificationEnabled(isChecked); return new CheckNotificationCoroutine(viewModel, isChecked).execute(continuation); });
                return;
            }
        }
    }
}
