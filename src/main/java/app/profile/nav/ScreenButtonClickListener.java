/*
 * Routes clicks for many unrelated screens through one listener: caseIndex, set at construction,
 * selects a branch that casts target to the type that branch expects and acts on it. A mismatched
 * pair of index and target fails with a ClassCastException only when the view is tapped. The
 * branches cover back navigation, paging a questionnaire forward, showing a loading state before
 * reloading lists, adding or replacing an exercise, resetting exercise filters and navigating to
 * wallet or web screens. Where a branch finds a view binding or navigation controller still null,
 * it throws an uninitialized-property exception instead of doing nothing.
 */
package app.profile.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.screens.SessionItemBinding;
import app.schedule.ScheduleDescriptionDialogFragment;
import databinding.FragmentAddOrReplaceExerciseDetailBinding;
import app.wallet.PlansCreditsFragment;
import app.workout.callbacks.ExerciseEditorListener;
import app.workout.callbacks.ExerciseListener;
import app.workout.callbacks.SerieEditListener;
import app.workout.header.ExerciseFilterFragment;
import questionnairepager.PagerBinding;
import binding.RoutineListBinding;
import trainingsession.viewmodel.AddOrReplaceExerciseViewModel;
import helpers.EasyQueryUrlKt;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;
import com.zalnerix.shop.ui.fragments.MainShopFragment;
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/* Click handler shared by several screens; caseIndex selects the action run on target. */
public final class ScreenButtonClickListener implements View.OnClickListener {
    /**
     * Each value from 0 to 13 has its own branch; any other value, including negatives, falls to
     * default and expects a PlansCreditsFragment.
     */
    public final int caseIndex;
    /**
     * Typed as Object so one class serves every branch; its runtime type must match the branch
     * that caseIndex selects.
     */
    public final Object target;

    public ScreenButtonClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                MainProfileFragment profileFragment = (MainProfileFragment) target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Launches the fragment's activity-result launcher with its permission list; the
                // outcome goes to whatever callback that launcher was registered with.
                profileFragment.getContentLauncher().launch(profileFragment.getPermissions());
                return;
            case 1:
                Fragment fragment = (Fragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Works for any Fragment subclass; requireActivity throws if the fragment is no
                // longer attached when the tap arrives.
                fragment.requireActivity().onBackPressed();
                return;
            case 2:
                QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment) target;
                Intrinsics.checkNotNullParameter(questionnaireFragment, "this$0");
                SessionItemBinding questionnaireBinding = questionnaireFragment.binding;
                if (questionnaireBinding != null) {
                    ViewPager2 vpSurvey = questionnaireBinding.getLabelView().viewPager;
                    // Moves one page forward with smooth scrolling, for example from page 2 to
                    // page 3; ViewPager2 clamps the index to the adapter's range, so on the last
                    // page nothing moves.
                    vpSurvey.setCurrentItem(vpSurvey.getCurrentItem() + 1, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                DeleteAccountSettingsFragment deleteAccountFragment = (DeleteAccountSettingsFragment) target;
                Intrinsics.checkNotNullParameter(deleteAccountFragment, "this$0");
                // A detached fragment has no activity, so the tap is ignored rather than throwing.
                ComponentActivity settingsActivity = deleteAccountFragment.getActivity();
                if (settingsActivity != null) {
                    settingsActivity.onBackPressed();
                    return;
                }
                return;
            case 4:
                MainShopFragment shopFragment = (MainShopFragment) target;
                Intrinsics.checkNotNullParameter(shopFragment, "this$0");
                NavController shopNavController = shopFragment.navController;
                if (shopNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination shopDestination = shopNavController.getCurrentDestination();
                // Only while main_shop is current does the tap open the wallet; from any other
                // destination it is ignored.
                if (shopDestination != null && R.id.main_shop == shopDestination.getId()) {
                    shopNavController.navigate(R.id.nav_to_wallet, null, null);
                }
                return;
            case 5:
                ScheduleDescriptionDialogFragment descriptionDialog = (ScheduleDescriptionDialogFragment) target;
                Intrinsics.checkNotNullParameter(descriptionDialog, "this$0");
                descriptionDialog.dismiss();
                return;
            case 6:
                MainTimetableBookingFragment timetableFragment = (MainTimetableBookingFragment) target;
                Intrinsics.checkNotNullParameter(timetableFragment, "this$0");
                ComponentActivity timetableActivity = timetableFragment.getActivity();
                if (timetableActivity != null) {
                    timetableActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                TypeRegisterSportActivityFragment sportTypeFragment = (TypeRegisterSportActivityFragment) target;
                Intrinsics.checkNotNullParameter(sportTypeFragment, "this$0");
                Activity sportActivity = sportTypeFragment.getActivity();
                if (sportActivity != null) {
                    // Finishes the whole hosting activity, where cases 1, 3 and 6 only press back.
                    sportActivity.finish();
                    return;
                }
                return;
            case 8:
                ObsaLinExerciseListFragment exerciseListFragment = (ObsaLinExerciseListFragment) target;
                Intrinsics.checkNotNullParameter(exerciseListFragment, "this$0");
                RoutineListBinding routineListBinding2 = exerciseListFragment.binding;
                if (routineListBinding2 != null) {
                    // The list is hidden and the progress overlay shown before reloading, so the
                    // user sees a loading state instead of stale rows.
                    routineListBinding2.items.setVisibility(View.GONE);
                    RoutineListBinding routineListBinding3 = exerciseListFragment.binding;
                    if (routineListBinding3 != null) {
                        ((FrameLayout) routineListBinding3.progress).setVisibility(View.VISIBLE);
                        // The rows come from the navigation arguments, so the retry shows them
                        // again.
                        new app.training.ObsaLinExerciseListRetryListener(exerciseListFragment).onConfirm();
                        return;
                    }
                    // The binding is read twice and each read is checked separately, so a null at
                    // either point throws.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 9:
                ObsaLinSessionListFragment sessionListFragment = (ObsaLinSessionListFragment) target;
                Intrinsics.checkNotNullParameter(sessionListFragment, "this$0");
                RoutineListBinding routineListBinding4 = sessionListFragment.binding;
                if (routineListBinding4 != null) {
                    // Same loading-state sequence as case 8, but the reload goes through the view
                    // model instead of a retry listener.
                    routineListBinding4.items.setVisibility(View.GONE);
                    RoutineListBinding routineListBinding5 = sessionListFragment.binding;
                    if (routineListBinding5 != null) {
                        ((FrameLayout) routineListBinding5.progress).setVisibility(View.VISIBLE);
                        // The load is keyed by idWorkoutHeader from the navigation arguments.
                        sessionListFragment.getViewModel().loadSessions(sessionListFragment.getArgs().getIdWorkoutHeader());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 10:
                AddOrReplaceExerciseDetailFragment exerciseDetailFragment = (AddOrReplaceExerciseDetailFragment) target;
                Intrinsics.checkNotNullParameter(exerciseDetailFragment, "this$0");
                FragmentAddOrReplaceExerciseDetailBinding detailBinding = exerciseDetailFragment.binding;
                if (detailBinding != null) {
                    detailBinding.frameLayout.setVisibility(View.VISIBLE);
                    // Mode 0 leads to addExercise; any other mode takes the replace path below.
                    if (exerciseDetailFragment.getExerciseArgs().getMode() == 0) {
                        AddOrReplaceExerciseViewModel addOrReplaceExerciseViewModel = exerciseDetailFragment.getViewModel();
                        int id = exerciseDetailFragment.getExerciseArgs().getExercise().getId();
                        int idWorkoutHeader = exerciseDetailFragment.getExerciseArgs().getBasicData().getIdWorkoutHeader();
                        int numberDay = exerciseDetailFragment.getExerciseArgs().getBasicData().getNumberDay();
                        int numberWeek = exerciseDetailFragment.getExerciseArgs().getBasicData().getNumberWeek();
                        addOrReplaceExerciseViewModel.getClass();
                        // Arguments are passed as header, exercise id, week, day, which is not the
                        // order they were read in, so reordering the locals must keep this call
                        // unchanged.
                        addOrReplaceExerciseViewModel.addExercise(idWorkoutHeader, id, numberWeek, numberDay);
                        return;
                    }
                    AddOrReplaceExerciseViewModel addOrReplaceExerciseViewModel2 = exerciseDetailFragment.getViewModel();
                    Exercise exercise = exerciseDetailFragment.getExerciseArgs().getBasicData().getExercise();
                    int id2 = exerciseDetailFragment.getExerciseArgs().getExercise().getId();
                    // The replace path needs the exercise stored in the basic data; without it the
                    // view model's exercise LiveData is posted null instead.
                    if (exercise != null) {
                        addOrReplaceExerciseViewModel2.getClass();
                        // The chosen exercise (id2) becomes the selection that replaces the workout's one.
                        addOrReplaceExerciseViewModel2.addOrReplace(exerciseDetailFragment.getExerciseArgs().getExercise(), exerciseDetailFragment.getExerciseArgs().getBasicData());
                        return;
                    }
                    // postValue delivers null to the LiveData's observers, so they must handle a
                    // null exercise.
                    addOrReplaceExerciseViewModel2.getExerciseLiveData().postValue(null);
                    Unit unit = Unit.INSTANCE;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                SerieEditListener serieEditListener = (SerieEditListener) target;
                Intrinsics.checkNotNullParameter(serieEditListener, "$actions");
                // Forwards the tap to the callback's cancel handler with no other work.
                serieEditListener.onCancel();
                return;
            case 12:
                // The target must be an ExerciseEditorListener even though only onDone, reached
                // through the ExerciseListener type, is called.
                ExerciseListener exerciseEditorListener = (ExerciseEditorListener) target;
                Intrinsics.checkNotNullParameter(exerciseEditorListener, "$actions");
                exerciseEditorListener.onDone();
                return;
            case 13:
                ExerciseFilterFragment filterFragment = (ExerciseFilterFragment) target;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // Filters are cleared first; then the control and the fragment are both set to
                // filter type 7 and the selected filters reapplied, so the subtitle set below
                // reflects the reset state.
                filterFragment.clearFilters();
                FilterExerciseControl filterExerciseControl = filterFragment.getFilterControl();
                filterExerciseControl.setFilterType(7);
                filterFragment.applyFilterType(7, filterFragment.getSelectedFilters(), true);
                // The type is read back from the control after being set, so here it is 7; the -1
                // passed alongside goes to setSubFilterText unchanged.
                int valueOf = Integer.valueOf(filterExerciseControl.getFilterType()).intValue();
                TextView textView = filterFragment.getBindingView().tvShowingExercises;
                Intrinsics.checkNotNullExpressionValue(textView, "bindingView.tvShowingExercises");
                filterFragment.setSubFilterText(valueOf, textView, -1);
                return;
            default:
                PlansCreditsFragment plansCreditsFragment = (PlansCreditsFragment) target;
                Intrinsics.checkNotNullParameter(plansCreditsFragment, "this$0");
                // Without a context the fragment is detached and the tap does nothing.
                if (plansCreditsFragment.getContext() != null) {
                    NavController walletNavController = androidx.navigation.fragment.NavHostFragment.findNavController(plansCreditsFragment);
                    if (walletNavController != null) {
                        Bundle bundle = new Bundle();
                        Context context = plansCreditsFragment.requireContext();
                        String token = org.koin.java.KoinJavaComponent.<app.preferences.LoginPreferences>get(app.preferences.LoginPreferences.class).getToken();
                        // The web screen gets its address under the key URL_CUSTOM, built from the
                        // centre id, the context and the login token, both preference objects
                        // fetched from Koin.
                        bundle.putString("URL_CUSTOM", EasyQueryUrlKt.getEasyQueryBaseUrl(org.koin.java.KoinJavaComponent.<app.preferences.CenterPreferences>get(app.preferences.CenterPreferences.class).getCenterId(), context, token));
                        Unit unit2 = Unit.INSTANCE;
                        NavDestination walletDestination = walletNavController.getCurrentDestination();
                        // Navigation happens only while walletFragment is current, so a repeated
                        // tap after leaving it is ignored.
                        if (walletDestination != null && R.id.walletFragment == walletDestination.getId()) {
                            walletNavController.navigate(R.id.nav_to_webview, bundle, null);
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                return;
        }
    }
}
