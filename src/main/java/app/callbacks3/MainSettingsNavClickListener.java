/*
 * Navigates from the main settings screen to one of three screens through the fragment's
 * NavController, chosen by caseIndex. With 0, it goes to face recognition. With 1, it logs the
 * cancel-account analytics event and goes to the delete account screen. Any other value goes to
 * the data access screen. Every branch passes an empty Bundle and navigates only if the current
 * destination defines the action, so a tap from an unexpected destination is ignored instead of
 * throwing.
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

public final class MainSettingsNavClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MainSettingsFragment fragment;

    public MainSettingsNavClickListener(MainSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                NavController navController = fragment.navController;
                // navController must be assigned first; a null value throws
                // UninitializedPropertyAccessException.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // Navigate only if the current destination defines this action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_to_nav_to_face_recognition) != null) {
                    navController.navigate(R.id.action_to_nav_to_face_recognition, bundle, null);
                }
                return;
            }
            case 1: {
                // The analytics event is logged on every tap, whether or not the navigation that
                // follows is allowed.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_UserScreen_CancelAccount", null);
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // getCurrentDestination() is null before a graph is set, and then no navigation
                // happens.
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_deleteAccountSettingsFragment) != null) {
                    navController.navigate(R.id.action_deleteAccountSettingsFragment, bundle, null);
                }
                return;
            }
            // Any caseIndex other than 0 and 1, negative values included, ends up in this branch.
            default: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_dataAccessSettingsFragment) != null) {
                    navController.navigate(R.id.action_dataAccessSettingsFragment, bundle, null);
                }
                return;
            }
        }
    }
}
