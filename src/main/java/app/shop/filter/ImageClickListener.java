/*
 * Routes one click to one of eleven behaviours chosen by actionType, casting the stored target
 * object to the type that case expects. Each case first null-checks the target through Kotlin
 * Intrinsics and throws if a late-initialised binding is not yet set. The actions differ by
 * screen: closing a dialog, resetting form controls, showing a loading view and asking a view
 * model to register a sport or activity, reloading exercises, going back, notifying a callback,
 * resetting exercise filters, or opening a URL in Chrome as a Custom Tab and then updating a
 * validation flag.
 */
package app.shop.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import kotlin.Lazy;

import app.editseries.ExerciseItemHolder;

import app.workout.header.ExerciseFilterFragment;

import binding.FloatingActionBinding;
import binding.RoutineListBinding;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment;

import app.ui.viewholder.LinearItemViewHolder;

import kotlin.Pair;

import app.ui.binding.SingleSelectorBinding;

import app.schedule.WaitingListOptionsDialog;

import kotlin.collections.CollectionsKt;

import app.dalvotix.viewmodel.DalvoTixDetailsViewModel;


import app.ui.binding2.ScreenBinding;

import app.calendar.viewmodel.RegisterActivityInCalendarViewModel;

import app.ui.binding3.SportActivityFormBinding;

import app.workout.callbacks.ReorderListener;
import app.workout.callbacks.SerieEditorListener;




import databinding.WaitingListOptionsBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/* Click handler shared by several screens; actionType selects what the click does on the bound target. */
public final class ImageClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 pick a case; any other value falls into the default branch, which expects a
     * DalvoTixDetailsFragment.
     */
    public final int actionType;
    /**
     * Despite its name this may be a dialog, a fragment or a callback; its runtime type must match
     * actionType, otherwise the cast in onClick throws ClassCastException.
     */
    public final Object dialog;

    public ImageClickListener(int actionType, Object dialog) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Becomes 1 only when startActivity returns without throwing; only then is the validation
        // state updated.
        int launched = 0;
        // Used only by case 4, where it is cleared when no type is selected.
        boolean enabled = true;
        int action = this.actionType;
        Object obj = this.dialog;
        switch (action) {
            case 0:
                int defaultOrder = OrderByDialog.DEFAULT_ORDER;
                // Case 0 only closes the OrderByDialog.
                Intrinsics.checkNotNullParameter((OrderByDialog) obj, "this$0");
                ((OrderByDialog) obj).dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter((WaitingListOptionsDialog) obj, "this$0");
                WaitingListOptionsBinding waitingListOptionsBinding = ((WaitingListOptionsDialog) obj).binding;
                if (waitingListOptionsBinding == null) {
                    // This intrinsic always throws UninitializedPropertyAccessException, so the
                    // following throw null is never reached; the same pattern guards every binding
                    // read below.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Case 1 unchecks automatic booking and enables the accept button, reading the
                // binding afresh for each step.
                waitingListOptionsBinding.getBtnAutomaticBooking().setChecked(false);
                WaitingListOptionsBinding waitingListOptionsBinding2 = ((WaitingListOptionsDialog) obj).binding;
                if (waitingListOptionsBinding2 != null) {
                    waitingListOptionsBinding2.getBtnAccept().setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                int detailsIndex = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((RegisterActivityLogsInCalendarDetailsFragment) obj, "this$0");
                // In edit mode the click does nothing.
                if (((RegisterActivityLogsInCalendarDetailsFragment) obj).getNavArgs().getArgs().isEdition()) {
                    return;
                }
                SportActivityFormBinding sportActivityFormBinding = ((RegisterActivityLogsInCalendarDetailsFragment) obj).binding;
                if (sportActivityFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading overlay is shown before the register request.
                sportActivityFormBinding.frameLoading.setVisibility(View.VISIBLE);
                // A subFilterId of 13 registers the sport from the nav args; any other value
                // registers the activity.
                if (((RegisterActivityLogsInCalendarDetailsFragment) obj).getNavArgs().getArgs().getSubFilterId() == 13) {
                    Sport sport = ((RegisterActivityLogsInCalendarDetailsFragment) obj).getNavArgs().getArgs().getSport();
                    if (sport != null) {
                        ((RegisterActivityLogsInCalendarDetailsFragment) obj).getCalendarViewModel().registerSport(sport, ((RegisterActivityLogsInCalendarDetailsFragment) obj).editedSerie, String.valueOf(((RegisterActivityLogsInCalendarDetailsFragment) obj).binding.etEditSerieObserver.getText()), -1L);
                        return;
                    }
                    // With a null sport nothing is sent and the loading overlay stays visible; the
                    // activity branch behaves the same way.
                    return;
                }
                Activity activity = ((RegisterActivityLogsInCalendarDetailsFragment) obj).getNavArgs().getArgs().getActivity();
                if (activity != null) {
                    ((RegisterActivityLogsInCalendarDetailsFragment) obj).getCalendarViewModel().registerActivity(activity, ((RegisterActivityLogsInCalendarDetailsFragment) obj).editedSerie, String.valueOf(((RegisterActivityLogsInCalendarDetailsFragment) obj).binding.etEditSerieObserver.getText()), -1L);
                    return;
                }
                return;
            case 3:
                int logsIndex = RegisterActivityLogsInCalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((RegisterActivityLogsInCalendarFragment) obj, "this$0");
                ScreenBinding screenBinding = ((RegisterActivityLogsInCalendarFragment) obj).binding;
                if (screenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) screenBinding.content).setVisibility(View.VISIBLE);
                int subFilterId = ((RegisterActivityLogsInCalendarFragment) obj).getNavArgs().getSubFilterId();
                // lazyOf wraps the view model already fetched, so getValue returns that same
                // instance without creating anything.
                Lazy logsViewModel = kotlin.LazyKt.lazyOf(((RegisterActivityLogsInCalendarFragment) obj).getLogsViewModel());
                ElementsToAddOrReplace elementsToAddOrReplace = ((RegisterActivityLogsInCalendarFragment) obj).elementsToAddOrReplace;
                if (13 == subFilterId) {
                    ((RegisterActivityInCalendarViewModel) logsViewModel.getValue()).registerSport(CollectionsKt.first(elementsToAddOrReplace.getElementsSelectedToAddOrReplace().getSportsSelected()), null, "", ((RegisterActivityLogsInCalendarFragment) obj).getNavArgs().getTimeInMillis());
                    return;
                } else {
                    ((RegisterActivityInCalendarViewModel) logsViewModel.getValue()).registerActivity(CollectionsKt.first(elementsToAddOrReplace.getElementsSelectedToAddOrReplace().getActivitiesSelected()), null, "", ((RegisterActivityLogsInCalendarFragment) obj).getNavArgs().getTimeInMillis());
                    return;
                }
            case 4:
                int defaultSelectedType = TypeRegisterSportActivityFragment.DEFAULT_SELECTED_TYPE;
                Intrinsics.checkNotNullParameter((TypeRegisterSportActivityFragment) obj, "this$0");
                ((TypeRegisterSportActivityFragment) obj).setSelectedType(0);
                FloatingActionBinding floatingActionBinding = ((TypeRegisterSportActivityFragment) obj).binding;
                if (floatingActionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RadioButton) ((SingleSelectorBinding) floatingActionBinding.actionButton).second).setChecked(true);
                FloatingActionBinding floatingActionBinding2 = ((TypeRegisterSportActivityFragment) obj).binding;
                if (floatingActionBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RadioButton) ((SingleSelectorBinding) floatingActionBinding2.container).second).setChecked(false);
                FloatingActionBinding floatingActionBinding3 = ((TypeRegisterSportActivityFragment) obj).binding;
                if (floatingActionBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button button = (Button) floatingActionBinding3.image;
                // The button is disabled only when getSelectedType returns -1.
                if (((TypeRegisterSportActivityFragment) obj).getSelectedType() == -1) {
                    enabled = false;
                }
                button.setEnabled(enabled);
                return;
            case 5:
                int exerciseDetailsIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((ObsaLinExerciseDetailsFragment) obj, "this$0");
                RoutineListBinding routineListBinding = ((ObsaLinExerciseDetailsFragment) obj).binding;
                if (routineListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Case 5 hides the list and shows the progress frame before requesting exercises
                // for the current exercise info.
                routineListBinding.items.setVisibility(View.GONE);
                RoutineListBinding routineListBinding2 = ((ObsaLinExerciseDetailsFragment) obj).binding;
                if (routineListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) routineListBinding2.progress).setVisibility(View.VISIBLE);
                ((ObsaLinExerciseDetailsFragment) obj).getObsaLinViewModel().getExercises(((ObsaLinExerciseDetailsFragment) obj).getDetailsState().getExerciseInfo());
                return;
            case 6:
                int defaultValue = AddOrReplaceSportDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((AddOrReplaceSportDetailFragment) obj, "this$0");
                // Case 6 goes back through the host activity; if the fragment is not attached,
                // getActivity is null and nothing happens.
                ComponentActivity hostActivity = ((AddOrReplaceSportDetailFragment) obj).getActivity();
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                int holderViewType = ExerciseItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter((SerieEditorListener) obj, "$actions");
                ((SerieEditorListener) obj).onCancel();
                return;
            case 8:
                int filterIndex = ExerciseFilterFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((ExerciseFilterFragment) obj, "this$0");
                ((ExerciseFilterFragment) obj).clearFilters();
                FilterExerciseControl filterExerciseControl = ((ExerciseFilterFragment) obj).getFilterControl();
                filterExerciseControl.setFilterType(0);
                ((ExerciseFilterFragment) obj).applyFilterType(0, ((ExerciseFilterFragment) obj).getSelectedFilters(), true);
                // Read back after applyFilterType, so the text shows whatever type the control
                // holds at this point.
                int filterType = filterExerciseControl.getFilterType();
                ((ExerciseFilterFragment) obj).setSubFilterText(filterType, ((ExerciseFilterFragment) obj).getBindingView().tvShowingExercises, -1);
                return;
            case 9:
                int itemViewType = LinearItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter((ReorderListener) obj, "$actions");
                ((ReorderListener) obj).onFinish();
                return;
            default:
                int initialValue = DalvoTixDetailsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter((DalvoTixDetailsFragment) obj, "this$0");
                Context context = ((DalvoTixDetailsFragment) obj).getContext();
                // Both an attached context and a non-null URL are needed; otherwise the click does
                // nothing.
                if (context != null && ((DalvoTixDetailsFragment) obj).getArgs().getAlreLia().getUrl() != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle bundle = new Bundle();
                        // Per the Custom Tabs protocol, the session extra key marks the VIEW
                        // intent as a Custom Tab request even when the binder is null; the toolbar
                        // takes the app's corporate colour.
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", androidx.core.content.ContextCompat.getColor(context, R.color.corporate_color));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Limiting the intent to the Chrome package makes startActivity throw when
                        // Chrome cannot handle it, which the catch below turns into a toast.
                        intent.setPackage("com.android.chrome");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.parse(((DalvoTixDetailsFragment) obj).getArgs().getAlreLia().getUrl()));
                        context.startActivity(intent);
                        launched = 1;
                    } catch (Exception e) {
                        // On any failure the user sees a long toast and launched stays 0, so the
                        // validation state is not touched.
                        Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show();
                    }
                    if (launched != 0) {
                        DalvoTixDetailsViewModel viewModel = ((DalvoTixDetailsFragment) obj).getViewModel();
                        Pair state = ((DalvoTixDetailsFragment) obj).getViewModel().getUiState().getValue();
                        // Enables validation and keeps the current validated flag from the second
                        // element of the UI state pair, using false when the state or that element
                        // is null.
                        viewModel.setIsEnableValidateAlreLia(true, state != null && state.getSecond() != null ? ((DalvoTixDetailsViewModel.UiState) state.getSecond()).getValidated() : false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
