/*
 * Handles two clicks on the main settings screen, chosen by caseIndex. With 0, it asks the host
 * activity to go back. Any other value navigates to the notification notices settings screen
 * through the fragment's NavController. The constructor takes the fragment first and the index
 * second.
 */
package app.callbacks3;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import androidx.navigation.NavDestination;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.settings.ui.MainSettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

public final class MainSettingsBackClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MainSettingsFragment fragment;

    public MainSettingsBackClickListener(MainSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                ComponentActivity activity = fragment.getActivity();
                // getActivity() returns null once the fragment is detached, and in that case the
                // click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                // navController must be assigned before this branch runs, or
                // UninitializedPropertyAccessException is thrown.
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // Navigate only if the current destination defines this action
                NavDestination destination = navController.getCurrentDestination();
                // Without this check, NavController.navigate throws IllegalArgumentException when
                // the current destination does not know the action, for example after a second
                // quick tap.
                if (destination != null && destination.getAction(R.id.action_notificationNoticesSettingsFragment) != null) {
                    navController.navigate(R.id.action_notificationNoticesSettingsFragment, bundle, null);
                }
                return;
            }
        }
    }
}
