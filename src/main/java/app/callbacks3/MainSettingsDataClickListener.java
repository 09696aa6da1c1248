package app.callbacks3;

import android.os.Bundle;
import android.view.View;

import app.bridge.w_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.settings.ui.MainSettingsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex picks scale config (0), data download (1) or assistant config (any other value).
 */
public final class MainSettingsDataClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MainSettingsFragment fragment;

    public MainSettingsDataClickListener(MainSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                b4.n_2 navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // Navigate only if the current destination defines this action
                w_2 destination = navController.e();
                // The bundle is built only when navigation will happen; isSettings=true tells the
                // scale screen it was opened from settings.
                if (destination != null && destination.h(R.id.action_basculeConfigFragment) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSettings", true);
                    navController.i(R.id.action_basculeConfigFragment, bundle, null);
                }
                return;
            }
            case 1: {
                // The event is logged even when navigation is skipped or the navController is
                // missing.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_UserScreen_DownloadMyData", null);
                b4.n_2 navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                w_2 destination = navController.e();
                if (destination != null && destination.h(R.id.action_dataDownloadSettingsFragment) != null) {
                    navController.i(R.id.action_dataDownloadSettingsFragment, bundle, null);
                }
                return;
            }
            default: {
                b4.n_2 navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                w_2 destination = navController.e();
                // As in the other cases, an undefined action on the current destination leaves the
                // click without effect.
                if (destination != null && destination.h(R.id.action_assistantConfigFragment) != null) {
                    navController.i(R.id.action_assistantConfigFragment, bundle, null);
                }
                return;
            }
        }
    }
}
