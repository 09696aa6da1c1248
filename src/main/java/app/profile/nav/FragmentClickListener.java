/*
 * Sends a click to one of many screens by an integer code: onClick casts the stored target to the
 * type that code expects and runs that screen's action. The actions include guarded navigation,
 * pressing back, dismissing a dialog, launching a view-model coroutine and logging an analytics
 * event. Code and target are set at construction, so a given listener always performs the same
 * action. The navigation cases first check the current destination id, so a later tap does nothing
 * once the controller has left the expected screen.
 */
package app.profile.nav;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import app.binding.screens.SessionItemBinding;
import app.induction.CancelAssistantCoroutine;
import app.induction.InductionFormViewModel;
import app.schedule.ScheduleDescriptionDialogFragment;
import app.schedule.WaitingListOptionsDialog;
import app.shop.adapter.ProductImagesViewHolder;
import app.shop.filter.OrderByDialog;
import app.shop.filter.ShopFilterInDialog;
import app.ui.binding.FragmentShopProductBinding;
import viewmodel.ShopProductViewModel;
import app.support.OrderType;
import app.ui.binding.CoordinatorBinding;
import app.ui.binding.CoordinatorToolbarBinding;
import binding.FragmentSessionsTrainingBinding;
import app.dalvotix.viewmodel.DalvoTixDetailsViewModel;
import app.workout.callbacks.ExerciseListener;
import app.workout.callbacks.SerieEditorListener;
import app.workout.details.CancelExerciseCallback;
import exercise.ExerciseDialogs;
import app.workout.header.ExerciseFilterFragment;


import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDtoKt;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;
import com.zalnerix.shop.ui.fragments.MainShopFragment;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;


import trainingsession.viewmodel.WorkoutDetailsViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

// Shared click listener; kind selects which screen's action runs on target.
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Set once and read again on every click, so the branch a listener runs never changes.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every screen; the listener keeps a strong reference,
     * so the target stays reachable for as long as the listener does.
     */
    public final Object target;

    /**
     * kind must match the concrete type of target. Cases 0 through 21 each cast target to their
     * own type, and any other kind treats it as a DalvoTixDetailsFragment, so a mismatch
     * throws ClassCastException on click.
     */
    public FragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only cases 18 and 19 use view: 18 reads its id to pick the button, and 19 finds the nav
     * controller from it; every other case ignores it.
     */
    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                MainProfileFragment fragment = (MainProfileFragment) target;
                NavController navController = fragment.navController;
                NavDestination destination = navController.getCurrentDestination();
                // Navigates to the wallet only while the main profile screen is current; a null
                // destination or any other screen makes the click a no-op.
                if (destination != null && destination.getId() == R.id.main_profile) {
                    navController.navigate(R.id.nav_to_wallet, null, null);
                }
                return;
            }
            case 1: {
                InductionFormFragment fragment = (InductionFormFragment) target;
                InductionFormViewModel viewModel = fragment.getViewModel();
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared, not when the fragment's view goes away; the event is logged
                // right after launch, without waiting for it to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CancelAssistantCoroutine(viewModel).invoke(continuation));
                FirebaseAnalytics.getInstance(fragment.requireContext())
                        .logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null);
                return;
            }
            // Cases 2, 4 to 7, 15 and 16 share this body: each only presses back on the host
            // activity.
            case 2: {
                Fragment fragment = (QuestionnaireFragment) target;
                ComponentActivity activity = fragment.getActivity();
                // getActivity returns null while the fragment is detached, and the back press is
                // then skipped.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 3: {
                SelectQuestionnairesFragment fragment = (SelectQuestionnairesFragment) target;
                NavController navController = fragment.navigator;
                NavDestination destination = navController.getCurrentDestination();
                // Same guard as case 0: goes to settings only while the questionnaire selection
                // screen is current.
                if (destination != null && destination.getId() == R.id.select_questionnaires) {
                    navController.navigate(R.id.nav_to_settings, null, null);
                }
                return;
            }
            case 4: {
                Fragment fragment = (BasculeConfigFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 5: {
                Fragment fragment = (DataAccessSettingsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 6: {
                Fragment fragment = (NotificationNoticesSettingsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 7: {
                Fragment fragment = (PersonalInformationSettingsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 8: {
                ProductImagesViewHolder holder = (ProductImagesViewHolder) target;
                // Hands the click to the holder's delegate and changes no view state here.
                holder.getDelegate().onAction();
                return;
            }
            case 9: {
                ShopFilterInDialog dialog = (ShopFilterInDialog) target;
                LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
                // Walks the selected filters in the map's iteration order; each value becomes a
                // display line with a middle dot in front, so "Shoes" gives "· Shoes".
                Iterator iterator = dialog.selectedFilters.entrySet().iterator();
                // This is the dialog's own list, not a copy, so the new lines are added after
                // whatever it already holds.
                ArrayList list = dialog.selectedFilterNames;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ShopCategoryItemDto key = (ShopCategoryItemDto) entry.getKey();
                    String value = (String) entry.getValue();
                    Integer integer = key.getId();
                    String name = key.getName();
                    // A missing category name is stored as an empty string, so no id in the map
                    // points to null.
                    if (name == null) {
                        name = "";
                    }
                    map.put(integer, name);
                    list.add("\u00b7 " + value);
                    ShopCategoriesDtoKt.getChildren(key, map);
                }
                ShopFilterInDialog.OnFiltersChangedListener listener = dialog.getFilterListener();
                // The listener is optional; without one the dialog still closes and the selection
                // is not reported.
                if (listener != null) {
                    listener.onFiltersApplied(dialog.selectedFilters, list);
                }
                // Dismissal comes after the listener call, so the listener runs while the dialog
                // is still showing.
                dialog.dismiss();
                return;
            }
            case 10: {
                OrderByDialog dialog = (OrderByDialog) target;
                // Only marks alphabetical order as checked; the dialog stays open.
                dialog.updateCheckedOrder(OrderType.ALPHABETICAL);
                return;
            }
            case 11: {
                MainShopFragment fragment = (MainShopFragment) target;
                NavController navController = fragment.navController;
                NavDestination destination = navController.getCurrentDestination();
                // Same guard as case 0: opens the QR screen only while the main shop screen is
                // current.
                if (destination != null && destination.getId() == R.id.main_shop) {
                    navController.navigate(R.id.nav_to_qr, null, null);
                }
                return;
            }
            case 12: {
                ShopProductFragment fragment = (ShopProductFragment) target;
                FragmentShopProductBinding binding = fragment.binding;
                // The frame is shown before the reload is launched, so it is visible while the
                // coroutine runs; nothing in this branch hides it again.
                binding.frameView.setVisibility(View.VISIBLE);
                ShopProductViewModel viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.reload(continuation));
                return;
            }
            case 13: {
                // Cases 13 and 14 only dismiss their dialog.
                DialogFragment dialog = (WaitingListOptionsDialog) target;
                dialog.dismiss();
                return;
            }
            case 14: {
                DialogFragment dialog = (ScheduleDescriptionDialogFragment) target;
                dialog.dismiss();
                return;
            }
            case 15: {
                Fragment fragment = (AddOrReplaceExerciseDetailFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 16: {
                Fragment fragment = (HistoricalSessionsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 17: {
                SessionsTrainingFragment fragment = (SessionsTrainingFragment) target;
                FragmentSessionsTrainingBinding binding = fragment.binding;
                // The loading frame is animated downward and then hidden right away; the hide
                // does not wait for the animation to end.
                View snackbar = binding.loading;
                snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_down));
                snackbar.setVisibility(View.GONE);
                return;
            }
            case 18: {
                WorkoutDetailsFragment fragment = (WorkoutDetailsFragment) target;
                // Both buttons of the workout details screen share this listener, so the view id
                // picks the action; any other id does nothing.
                int id = view.getId();
                if (id == R.id.btn_canceled) {
                    Context context = fragment.requireContext();
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    // The options dialog goes into the child fragment manager, so it is tied to
                    // this fragment's lifecycle; the callback gets the fragment it acts on.
                    ExerciseDialogs.INSTANCE.showExerciseOptionsDialog(context, fragmentManager, new CancelExerciseCallback(fragment));
                } else if (id == R.id.btn_completed) {
                    // The event is logged before validation, so it is recorded even if
                    // validateExercise throws.
                    FirebaseAnalytics.getInstance(fragment.requireContext())
                            .logEvent("Evnt_Btn_Flot_EntrenoDetalle_ValidarEjer", null);
                    WorkoutDetailsViewModel viewModel = fragment.getViewModel();
                    // The exercise comes from the fragment's navigation arguments, not from the
                    // clicked view.
                    Exercise exercise = fragment.getArgs().getExercise();
                    viewModel.validateExercise(exercise);
                }
                return;
            }
            // Placed before 19 in the source; the order of case labels has no effect on matching.
            case 20: {
                // The workout details screen: as its own onClick, the series are shown again, the
                // historical ones when it holds them.
                ((WorkoutDetailsFragment) target).loadSeries();
                return;
            }
            case 19: {
                // The header's "Historical" (SerieEditAdapter builds 19 with the workout details
                // screen): the past sessions of the screen's exercise.
                Bundle sessionParams = new Bundle();
                // Passes the exercise from the arguments under the key "sessionParams";
                // putSerializable accepts it only because the exercise type is Serializable.
                sessionParams.putSerializable("sessionParams", ((WorkoutDetailsFragment) target).getArgs().getExercise());
                // The controller is looked up from the clicked view, not from the fragment, so the
                // view must sit inside a navigation host or the lookup throws.
                Navigation.findNavController(view).navigate(R.id.action_workout_details_to_historical_sessions, sessionParams, null);
                return;
            }
            case 21: {
                ExerciseFilterFragment header = (ExerciseFilterFragment) target;
                // Filters are cleared first, so getSelectedFilters below returns the selection as
                // it is after clearing.
                header.clearFilters();
                FilterExerciseControl filterControl = header.getFilterControl();
                filterControl.setFilterType(6);
                header.applyFilterType(6, header.getSelectedFilters(), true);
                // The type is read back from the control rather than reusing 6, so the subtitle
                // shows whatever applyFilterType left there.
                int filterType = filterControl.getFilterType();
                TextView showingExercises = header.getBindingView().tvShowingExercises;
                header.setSubFilterText(filterType, showingExercises, -1);
                return;
            }
            default: {
                DalvoTixDetailsFragment fragment = (DalvoTixDetailsFragment) target;
                // The flag is set before the view model call, so it is already true while
                // setAlreLiaValidated runs.
                fragment.videoRequested = true;
                DalvoTixDetailsViewModel viewModel = fragment.getViewModel();
                // The program id from the navigation arguments is what gets passed on as the video
                // id.
                int idVideo = fragment.getArgs().getAlreLia().getIdProgram();
                viewModel.setAlreLiaValidated(idVideo);
                return;
            }
        }
    }
}
