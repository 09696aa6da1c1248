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
    public final int caseIndex;
    public final Object target;

    /**
     * caseIndex and target are not checked against each other here; a mismatched pair fails only
     * on click, with a ClassCastException from the cast in the chosen case.
     */
    public ScreenButtonClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every caseIndex outside 0 to 13, including negative ones, falls into the default branch,
        // so target must then be a PlansCreditsFragment.
        switch (this.caseIndex) {
            case 0:
                MainProfileFragment this$00 = (MainProfileFragment) target;
                // Each case checks the cast target for null before use; a null target throws here
                // rather than later inside the action.
                Intrinsics.checkNotNullParameter(this$00, "this$0");
                this$00.getContentLauncher().launch(this$00.getPermissions());
                return;
            case 1:
                Fragment this$01 = (Fragment) target;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                this$01.requireActivity().onBackPressed();
                return;
            case 2:
                QuestionnaireFragment this$02 = (QuestionnaireFragment) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // binding must be set before a click arrives; while it is null the click throws an
                // uninitialized-property error instead of paging.
                SessionItemBinding sessionItemBinding22 = this$02.binding;
                if (sessionItemBinding22 != null) {
                    ViewPager2 vpSurvey = sessionItemBinding22.getLabelView().viewPager;
                    // The requested page is the current item plus one; from page 0 this asks for
                    // page 1.
                    vpSurvey.setCurrentItem(vpSurvey.getCurrentItem() + 1, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                DeleteAccountSettingsFragment this$03 = (DeleteAccountSettingsFragment) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // getActivity may return null once the fragment is detached; the click is then
                // ignored.
                ComponentActivity settingsActivity = this$03.getActivity();
                if (settingsActivity != null) {
                    settingsActivity.onBackPressed();
                    return;
                }
                return;
            case 4:
                MainShopFragment this$04 = (MainShopFragment) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                NavController navController22 = this$04.navController;
                if (navController22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // Navigation runs only while the current destination is main_shop, so a second tap
                // after leaving that screen does nothing instead of firing nav_to_wallet from
                // another destination.
                NavDestination shopDestination = navController22.getCurrentDestination();
                if (shopDestination != null && R.id.main_shop == shopDestination.getId()) {
                    navController22.navigate(R.id.nav_to_wallet, null, null);
                }
                return;
            case 5:
                ScheduleDescriptionDialogFragment this$05 = (ScheduleDescriptionDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.dismiss();
                return;
            case 6:
                MainTimetableBookingFragment this$06 = (MainTimetableBookingFragment) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                ComponentActivity timetableActivity = this$06.getActivity();
                if (timetableActivity != null) {
                    timetableActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                TypeRegisterSportActivityFragment this$07 = (TypeRegisterSportActivityFragment) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Unlike the back-press cases, this ends the whole hosting activity.
                Activity sportActivity = this$07.getActivity();
                if (sportActivity != null) {
                    sportActivity.finish();
                    return;
                }
                return;
            case 8:
                ObsaLinExerciseListFragment this$08 = (ObsaLinExerciseListFragment) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // binding is read again before each view change, and both reads must be non-null;
                // either null read throws.
                RoutineListBinding routineListBinding2 = this$08.binding;
                if (routineListBinding2 != null) {
                    ((RecyclerView) routineListBinding2.items).setVisibility(8);
                    RoutineListBinding routineListBinding3 = this$08.binding;
                    if (routineListBinding3 != null) {
                        ((FrameLayout) routineListBinding3.progress).setVisibility(0);
                        // The rows come from the navigation arguments, so the retry shows them
                        // again.
                        new app.training.ObsaLinExerciseListRetryListener(this$08).onConfirm();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 9:
                ObsaLinSessionListFragment this$09 = (ObsaLinSessionListFragment) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                RoutineListBinding routineListBinding4 = this$09.binding;
                if (routineListBinding4 != null) {
                    ((RecyclerView) routineListBinding4.items).setVisibility(8);
                    RoutineListBinding routineListBinding5 = this$09.binding;
                    if (routineListBinding5 != null) {
                        ((FrameLayout) routineListBinding5.progress).setVisibility(0);
                        // The load is keyed by idWorkoutHeader from the navigation arguments.
                        this$09.getViewModel().loadSessions(this$09.getArgs().getIdWorkoutHeader());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 10:
                AddOrReplaceExerciseDetailFragment this$010 = (AddOrReplaceExerciseDetailFragment) target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                FragmentAddOrReplaceExerciseDetailBinding playerExerciseBinding2 = this$010.binding;
                if (playerExerciseBinding2 != null) {
                    // frameLayout is shown before either branch runs, so it is visible whichever
                    // action is taken.
                    playerExerciseBinding2.frameLayout.setVisibility(0);
                    // Type 0 adds by workout header, day and week; any other type adds to the
                    // workout's exercise.
                    if (this$010.getExerciseArgs().getMode() == 0) {
                        AddOrReplaceExerciseViewModel addOrReplaceExerciseViewModel = (AddOrReplaceExerciseViewModel) this$010.getViewModel();
                        int id = this$010.getExerciseArgs().getExercise().getId();
                        int idWorkoutHeader = this$010.getExerciseArgs().getBasicData().getIdWorkoutHeader();
                        int numberDay = this$010.getExerciseArgs().getBasicData().getNumberDay();
                        int numberWeek = this$010.getExerciseArgs().getBasicData().getNumberWeek();
                        addOrReplaceExerciseViewModel.getClass();
                        // The header action receives idWorkoutHeader before the exercise id; keep
                        // this order when changing its constructor.
                        addOrReplaceExerciseViewModel.addExercise(idWorkoutHeader, id, numberWeek, numberDay);
                        return;
                    }
                    AddOrReplaceExerciseViewModel addOrReplaceExerciseViewModel2 = (AddOrReplaceExerciseViewModel) this$010.getViewModel();
                    Exercise exercise = this$010.getExerciseArgs().getBasicData().getExercise();
                    int id2 = this$010.getExerciseArgs().getExercise().getId();
                    // With no exercise on the workout, nothing is launched and null is passed to
                    // exerciseLiveData instead.
                    if (exercise != null) {
                        addOrReplaceExerciseViewModel2.getClass();
                        // The chosen exercise (id2) becomes the selection that replaces the workout's one.
                        addOrReplaceExerciseViewModel2.addOrReplace(this$010.getExerciseArgs().getExercise(), this$010.getExerciseArgs().getBasicData());
                        return;
                    }
                    addOrReplaceExerciseViewModel2.getExerciseLiveData().postValue(null);
                    Unit unit = Unit.INSTANCE;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                SerieEditListener this_SerieEditListener = (SerieEditListener) target;
                Intrinsics.checkNotNullParameter(this_SerieEditListener, "$actions");
                this_SerieEditListener.onCancel();
                return;
            case 12:
                // target must be an ExerciseEditorListener; it is only used through the
                // ExerciseListener type.
                ExerciseListener this_ExerciseEditorListener = (ExerciseEditorListener) target;
                Intrinsics.checkNotNullParameter(this_ExerciseEditorListener, "$actions");
                this_ExerciseEditorListener.onDone();
                return;
            case 13:
                ExerciseFilterFragment this$011 = (ExerciseFilterFragment) target;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.clearFilters();
                // Filters are cleared first, then the filter type is set to 7 before applyFilter
                // runs with that same 7.
                FilterExerciseControl filterExerciseControl = this$011.getFilterControl();
                filterExerciseControl.setFilterType(7);
                this$011.applyFilterType(7, this$011.getSelectedFilters(), true);
                // The count label uses the filter type read back after applyFilter, not the
                // literal 7.
                int valueOf = Integer.valueOf(filterExerciseControl.getFilterType()).intValue();
                TextView textView = this$011.getBindingView().tvShowingExercises;
                Intrinsics.checkNotNullExpressionValue(textView, "bindingView.tvShowingExercises");
                // -1 is passed as the last argument to updateShowingCount.
                this$011.setSubFilterText(valueOf, textView, -1);
                return;
            default:
                PlansCreditsFragment this$012 = (PlansCreditsFragment) target;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // When b1() returns null the click does nothing and navController is not touched.
                if (this$012.getContext() != null) {
                    NavController navController23 = androidx.navigation.fragment.NavHostFragment.findNavController(this$012);
                    if (navController23 != null) {
                        Bundle bundle = new Bundle();
                        Context context = this$012.requireContext();
                        String token = org.koin.java.KoinJavaComponent.<app.preferences.LoginPreferences>get(app.preferences.LoginPreferences.class).getToken();
                        // customerId must hold a decimal integer string; anything else makes
                        // Integer.parseInt throw NumberFormatException.
                        bundle.putString("URL_CUSTOM", EasyQueryUrlKt.getEasyQueryBaseUrl(org.koin.java.KoinJavaComponent.<app.preferences.CenterPreferences>get(app.preferences.CenterPreferences.class).getCenterId(), context, token));
                        Unit unit2 = Unit.INSTANCE;
                        // The bundle is built even when the destination check below fails and
                        // nothing navigates.
                        NavDestination walletDestination = navController23.getCurrentDestination();
                        // Navigation to the web view runs only while walletFragment is the current
                        // destination, so repeated taps cannot navigate from elsewhere.
                        if (walletDestination != null && R.id.walletFragment == walletDestination.getId()) {
                            navController23.navigate(R.id.nav_to_webview, bundle, null);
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
