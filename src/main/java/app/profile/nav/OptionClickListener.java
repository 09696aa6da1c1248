/*
 * Turns taps on the profile progress screen into actions on the owning ProfileProgressFragment,
 * with caseIndex, fixed at construction, choosing between two behaviours. Index 0 looks at the
 * tapped view's id. The options card logs an analytics event and opens a device-sync dialog, while
 * the icon button either shows a notice or navigates to weight registration. Every other index
 * opens the health test with weighing-history arguments. Both navigation paths read the fragment's
 * rootBinding controller, throw if it is still null, and navigate only from a destination that
 * passes a check.
 */
package app.profile.nav;

import android.view.View;

import app.clicklisteners.ConfirmationListener;

import app.clicklisteners.ConfirmationSingleButtonDialog;
import app.clicklisteners.SingleButtonDialogData;
import dialogs.AppFitDialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/* Click handler for the profile progress screen; caseIndex selects the action. */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; 0 picks the view-id dispatch below, and any other value,
     * negatives included, picks the health-test navigation.
     */
    public final int caseIndex;
    public final ProfileProgressFragment owner;

    public OptionClickListener(ProfileProgressFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Views with any id other than the two compared below fall through to the return
                // with no effect.
                int id = view.getId();
                ProfileProgressFragment profileProgressFragment = this.owner;
                if (id == R.id.cardview_item_option) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(profileProgressFragment.requireContext());
                    instance.logEvent("Evnt_Btn_UserScreen_SynDevices", null);
                    ProfileFragmentCallback callback = new ProfileFragmentCallback(profileProgressFragment);
                    AppFitDialogFragment appFitDialogFragment = new AppFitDialogFragment();
                    appFitDialogFragment.setListener(callback);
                    // The dialog is shown on the child fragment manager with no tag, and
                    // ProfileFragmentCallback, built around the same fragment, receives its
                    // events.
                    appFitDialogFragment.show(profileProgressFragment.getChildFragmentManager(), null);
                } else if (id == R.id.item_button_with_icon) {
                    // The centre permission decides the branch: when isActiveBtScale is false the
                    // user only gets an informational dialog and no navigation happens.
                    if (!profileProgressFragment.getViewModel().settingsRepository.getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                        String serviceText = profileProgressFragment.getString(R.string.txt_service_active);
                        Intrinsics.checkNotNullExpressionValue(serviceText, "getString(R.string.txt_service_active)");
                        String contactText = profileProgressFragment.getString(R.string.txt_contact_center);
                        Intrinsics.checkNotNullExpressionValue(contactText, "getString(R.string.txt_contact_center)");
                        String buttonText = profileProgressFragment.getString(R.string.btn_txt_it_is_understood);
                        // The confirm action is empty, so pressing the dialog's single button
                        // starts no further work here.
                        ConfirmationListener onConfirm = () -> { };
                        SingleButtonDialogData singleButtonDialogData = new SingleButtonDialogData(serviceText, contactText, buttonText, onConfirm);
                        ConfirmationSingleButtonDialog confirmationSingleButtonDialog = new ConfirmationSingleButtonDialog();
                        confirmationSingleButtonDialog.setData(singleButtonDialogData);
                        confirmationSingleButtonDialog.show(profileProgressFragment.getChildFragmentManager(), "");
                    } else {
                        NavController navController2 = profileProgressFragment.rootBinding;
                        if (navController2 != null) {
                            NavDestination profileDestination = navController2.getCurrentDestination();
                            // Navigating only while main_profile is current means a second quick
                            // tap, landing after the first navigation, does nothing instead of
                            // firing the action from another screen.
                            if (profileDestination != null && R.id.main_profile == profileDestination.getId()) {
                                navController2.navigate(R.id.nav_to_register_weight, null, null);
                            }
                        } else {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached; a tap before rootBinding is
                            // assigned ends in an exception.
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                NavController navController22 = this.owner.rootBinding;
                if (navController22 != null) {
                    ProgressProfileOptionsType progressProfileOptionsType = ProgressProfileOptionsType.WEIGING_HISTORY;
                    // The first HealthTestArguments value is null; only the option type
                    // WEIGING_HISTORY is supplied.
                    NavToHealthTestArgs navToHealthTestArgs = new NavToHealthTestArgs(new HealthTestArguments(null, progressProfileOptionsType));
                    NavDestination healthDestination = navController22.getCurrentDestination();
                    // Unlike case 0, this guard asks whether the current destination declares
                    // nav_to_health_test rather than comparing ids, so any screen that owns that
                    // action can navigate.
                    if (healthDestination != null && healthDestination.getAction(R.id.nav_to_health_test) != null) {
                        navController22.navigate(navToHealthTestArgs);
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
        }
    }
}
