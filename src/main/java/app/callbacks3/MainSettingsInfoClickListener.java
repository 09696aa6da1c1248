/*
 * Handles three clicks on the main settings screen, chosen by caseIndex. With 0, it opens the
 * public FAQ URL. With 1, it logs an analytics event and opens the privacy policy URL. Both URLs
 * are read from the center settings in the view model's repository. Any other value navigates to
 * the personal information settings screen. URLs are opened through ComposeUpdater.openUrl with
 * the fragment's context.
 */
package app.callbacks3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.bridge.ComposeUpdater;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import settings.viewmodel.MainSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

public final class MainSettingsInfoClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MainSettingsFragment fragment;

    public MainSettingsInfoClickListener(MainSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Declared outside the switch, but only case 1 assigns and reads it.
        String url = null;
        switch (caseIndex) {
            case 0: {
                // Unlike case 1, no exception is caught here, so a failure anywhere in the
                // settings chain propagates out of the click handler.
                ComposeUpdater.openUrl(fragment.requireContext(), fragment.getViewModel().settingsRepository.getSettings().getCenterSettingAndPermission().getCenterSetting().getPublicFAQUrl());
                return;
            }
            case 1: {
                // The event is logged before the URL is read, so it is recorded even if the URL
                // turns out to be missing.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_UserScreen_PrivacyPolicy", null);
                Context context = fragment.requireContext();
                MainSettingsViewModel viewModel = fragment.getViewModel();
                // A missing privacy policy URL is passed on as null
                try {
                    // Any exception while reading the settings chain leaves url null, which is
                    // still passed to openUrl.
                    url = viewModel.settingsRepository.getSettings().getCenterSettingAndPermission().getCenterSetting().getPublicLOPDUrl();
                } catch (Exception e) {}
                ComposeUpdater.openUrl(context, url);
                return;
            }
            default: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // Navigate only if the current destination defines this action
                NavDestination destination = navController.getCurrentDestination();
                // The guard avoids an IllegalArgumentException from navigate when the current
                // destination has no such action.
                if (destination != null && destination.getAction(R.id.action_personalInformationSettingsFragment) != null) {
                    navController.navigate(R.id.action_personalInformationSettingsFragment, bundle, null);
                }
                return;
            }
        }
    }
}
