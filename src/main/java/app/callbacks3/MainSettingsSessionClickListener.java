/*
 * Handles three clicks on the main settings screen, chosen by caseIndex. With 0, it calls show()
 * on the fragment's childFragmentAdapter if one is set, logs an analytics event and starts
 * LogoutCoroutine in the view model's scope. With 1, it navigates to the terms of use screen. Any
 * other value logs an analytics event and navigates to the change language screen. The navigation
 * branches need the fragment's navController assigned and navigate only when the current
 * destination defines the action.
 */
package app.callbacks3;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.settings.ui.MainSettingsFragment;


import settings.viewmodel.LogoutCoroutine;
import settings.viewmodel.MainSettingsViewModel;

import app.support.ChildFragmentAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavController;

public final class MainSettingsSessionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MainSettingsFragment fragment;

    public MainSettingsSessionClickListener(MainSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                ChildFragmentAdapter dialogHelper = fragment.childFragmentAdapter;
                // A null childFragmentAdapter skips the show call; logging and logout still go
                // ahead.
                if (dialogHelper != null) {
                    dialogHelper.show();
                }
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("cerrar_sesion", null);
                MainSettingsViewModel viewModel = fragment.getViewModel();
                // The logout runs as a coroutine in the view model's scope, so it is tied to the
                // view model's lifetime and is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LogoutCoroutine(viewModel).invoke(continuation));
                return;
            }
            case 1: {
                NavController navController = fragment.navController;
                // Throws UninitializedPropertyAccessException if navController was never assigned.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // Navigate only if the current destination defines this action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_termsOfUseSettingsFragment) != null) {
                    navController.navigate(R.id.action_termsOfUseSettingsFragment, bundle, null);
                }
                return;
            }
            default: {
                // The event is logged before the navigation guard, so it is recorded even when
                // navigation is skipped.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_UserScreen_ChangeMyData", null);
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                NavDestination destination = navController.getCurrentDestination();
                // Skipping navigation here avoids the IllegalArgumentException that navigate
                // throws for an action the current destination lacks.
                if (destination != null && destination.getAction(R.id.action_changeLanguageFragment) != null) {
                    navController.navigate(R.id.action_changeLanguageFragment, bundle, null);
                }
                return;
            }
        }
    }
}
