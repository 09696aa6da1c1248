/*
 * Routes three clicks on the main settings screen to other settings screens through the fragment's
 * NavController, chosen by caseIndex. With 0, it opens the bascule config screen with an
 * isSettings flag. With 1, it logs an analytics event and opens the data download screen. Any
 * other value opens the assistant config screen. Each branch needs navController already assigned,
 * and it navigates only when the current destination owns the action.
 */
package app.callbacks3;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.settings.ui.MainSettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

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
                NavController navController = fragment.navController;
                // An unassigned navController throws UninitializedPropertyAccessException instead
                // of navigating.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // Navigate only if the current destination defines this action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_basculeConfigFragment) != null) {
                    // The bundle is built only when navigation will happen. The isSettings key set
                    // to true is the only argument passed to the bascule config screen.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSettings", true);
                    navController.navigate(R.id.action_basculeConfigFragment, bundle, null);
                }
                return;
            }
            case 1: {
                // The event is logged before the navigation check, so it is recorded even when the
                // current destination lacks the action and no navigation happens.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_UserScreen_DownloadMyData", null);
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // This is the same guard as in case 0. navigate throws IllegalArgumentException
                // for an action the current destination does not define, so the navigation is
                // skipped instead.
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_dataDownloadSettingsFragment) != null) {
                    navController.navigate(R.id.action_dataDownloadSettingsFragment, bundle, null);
                }
                return;
            }
            default: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_assistantConfigFragment) != null) {
                    navController.navigate(R.id.action_assistantConfigFragment, bundle, null);
                }
                return;
            }
        }
    }
}
