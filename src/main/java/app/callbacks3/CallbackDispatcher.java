/*
 * Routes Android callbacks from several workout, booking, settings and calendar screens through
 * one object, with the handler chosen by a constructor integer. onActivityResult handles types 14,
 * 15 and 16 and sends every other number to a filter-result branch. onChanged handles 0 to 3 and 5
 * to 12 and sends every other number, 4 and 13 included, to a loyalty branch. onRefresh and cancel
 * ignore the number and cast the target directly. Branches read the target's fields, adapters and
 * view models, update views, and may launch coroutines in a view model's scope. A target or value
 * of the wrong type fails with ClassCastException at the branch's first cast.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import animations.ViewAnimations;

import app.calendar.AddReplaceAdapter;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarHeaderViewHolder;
import app.clicklisteners.ResultScreenFragment;
import app.language.LanguageAdapter;
import app.navigation2.CalendarTabFragment;
import app.reservations.ui.MyReservationsFragment;
import app.support.ChildFragmentAdapter;
import app.training.ExerciseDetailsRetryListener;
import app.ui.binding.ItemRowDoubleBinding;
import app.ui.binding.ConfirmationDialogBinding;
import app.ui.binding2.ScreenBinding;
import app.ui.binding3.SportActivityFormBinding;
import app.wallet.LoyaltyFragment;
import app.workout.adapter.SerieEditAdapter;
import app.workout.adapter.WorkoutExercisesAdapter;
import app.workout.header.ExerciseFilterFragment;

import binding.RoutineListBinding;
import binding.ToolbarCardBinding;

import booking.ui.ReservationDatesAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.ExternalApp;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.common.entities.api.training.series.EditSerieList;
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;
import com.zalnerix.workout.activities.BookingWorkoutActivity;
import com.zalnerix.workout.activities.CreateWorkoutActivity;
import com.zalnerix.workout.activities.SeeWorkoutActivity;
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity;
import com.twilio.conversations.CancellationToken;

import databinding.HeaderNotificationHistoryBinding;



import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

import trainingsession.viewmodel.SerieChangeType;

import workout.viewmodel.AddExerciseAction;
import workout.viewmodel.SeeWorkoutAddExercisesToSuperSerieContinuationKt;
import workout.viewmodel.BookingWorkoutViewModel;
import workout.viewmodel.CreateNewWorkoutViewModel;
import workout.viewmodel.CreateReorderSuperSerieCoroutineKt;
import workout.viewmodel.ReplaceExerciseCoroutineKt;
import workout.viewmodel.ReplaceExerciseToSuperSerieCoroutineKt;
import workout.viewmodel.SeeWorkoutViewModel;
import workout.viewmodel.SelfAssignedWorkoutsViewModel;
import workout.viewmodel.UpdateReorderedSuperSerieJob;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.Job;

/**
 * Callback shared by several screens; the type passed at construction selects
 * which screen's handler runs for an activity result or an observed value.
 */
public final class CallbackDispatcher implements Observer, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, CancellationToken {
    /**
     * The number given at construction selects the branch in onActivityResult and in onChanged. Values with no case of
     * their own fall to that method's default branch, so the target must match the type the branch
     * expects.
     */
    public final int callbackType;
    /**
     * Holds the screen or job that the selected branch acts on, kept for this object's whole
     * lifetime. It is cast on every call, not at construction, so a mismatched pairing only shows
     * up when a callback actually fires.
     */
    public final Object target;

    /**
     * Stores both arguments without checking them. Nothing ties the number to the target's class,
     * so the caller must pass a target that matches every callback this object will receive.
     */
    public CallbackDispatcher(int type, Object target) {
        this.callbackType = type;
        this.target = target;
    }

    // Activity result callback
    @Override
    public final void onActivityResult(Object value) {
        // Cases 14 to 16 cast the value to ActivityResult, while the default branch casts it to a
        // kotlin Pair. The delivered value must therefore match the branch the type selects.
        switch (this.callbackType) {
            case 14: {
                // Booking workout screen: an OK result that carries a reordered super serie is
                // handed to the screen's view model. Any other result changes nothing.
                BookingWorkoutActivity activity = (BookingWorkoutActivity) this.target;
                ActivityResult res = (ActivityResult) value;
                int defaultFlag = BookingWorkoutActivity.DEFAULT_FLAG;
                // Kotlin-style null check on the captured screen. A null target throws here before
                // any field is read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK. Cancelled or custom result codes leave the view model
                // untouched.
                if (res.getResultCode() == -1) {
                    Intent intent = res.getData();
                    // A missing intent or a missing extra yields null, which skips the update
                    // quietly instead of failing.
                    WorkoutSuperSerieItem wsi = intent == null ? null : (WorkoutSuperSerieItem) intent.getParcelableExtra("SUPER_SERIE_ORDERED");
                    if (wsi != null) {
                        BookingWorkoutViewModel viewModel = activity.getViewModel();
                        // Dereferences the view model so that a null one fails here with
                        // NullPointerException, before any coroutine is started.
                        viewModel.getClass();
                        // Launched in viewModelScope with default start, so the work is scheduled
                        // right away and cancelled if the view model is cleared. This method
                        // returns without waiting for it, and wsi is captured by the lambda.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateReorderedSuperSerieJob(viewModel, wsi).run(continuation));
                    }
                }
                return;
            }
            case 15: {
                // Create-workout screen: same flow as the booking case, but the reorder goes
                // through a top-level suspend function that takes the view model and the super
                // serie.
                CreateWorkoutActivity activity = (CreateWorkoutActivity) this.target;
                ActivityResult it = (ActivityResult) value;
                int defaultFlag = CreateWorkoutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only RESULT_OK (-1) with a non-null SUPER_SERIE_ORDERED extra reaches the launch
                // below.
                if (it.getResultCode() == -1) {
                    Intent intent = it.getData();
                    WorkoutSuperSerieItem wsi = intent == null ? null : (WorkoutSuperSerieItem) intent.getParcelableExtra("SUPER_SERIE_ORDERED");
                    if (wsi != null) {
                        CreateNewWorkoutViewModel viewModel = activity.getViewModel();
                        viewModel.getClass();
                        // Fire-and-forget launch in the view model's scope. Results and errors are
                        // handled inside the coroutine, not here.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateReorderSuperSerieCoroutineKt.updateReorderedSuperSerie(viewModel, wsi, continuation));
                    }
                }
                return;
            }
            case 16: {
                // See-workout screen: the result carries the exercises picked from the bank. The
                // screen's remembered superSerie and exercise fields choose one of four actions.
                // With superSerie null and exercise set, the exercise is replaced. With both null,
                // the list is added. With superSerie set and exercise set, the exercise is
                // replaced inside the super serie. With superSerie set and exercise null, the list
                // is added to the super serie.
                SeeWorkoutActivity activity = (SeeWorkoutActivity) this.target;
                ActivityResult result = (ActivityResult) value;
                int requestCode = SeeWorkoutActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // A null intent or missing ADD_EXERCISES_KEY extra skips everything, including
                    // the reset of the screen's selection fields at the end.
                    ArrayList newExercises = intent == null ? null : intent.getParcelableArrayListExtra("ADD_EXERCISES_KEY");
                    if (newExercises != null) {
                        Unit unit;
                        // Read once into a local, so the launched coroutines keep this value even
                        // after the field is cleared below.
                        WorkoutSuperSerieItem wsi = activity.superSerie;
                        if (wsi == null) {
                            WorkoutExerciseItem exerciseItem = activity.exercise;
                            if (exerciseItem == null) {
                                // unit acts as a flag here: it stays null when there is no
                                // exercise to replace, which routes control to the add path just
                                // below.
                                unit = null;
                            } else {
                                SeeWorkoutViewModel woViewModel = activity.getWorkoutViewModel();
                                // Only the first picked exercise is used for a replace.
                                // CollectionsKt.first throws NoSuchElementException if the
                                // returned list is empty.
                                Object item = CollectionsKt.first(newExercises);
                                Intrinsics.checkNotNullExpressionValue(item, "newExercises.first()");
                                ExerciseBankItem bankItem = (ExerciseBankItem) item;
                                woViewModel.getClass();
                                // Replaces the remembered exercise with the first bank item,
                                // outside any super serie.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(woViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ReplaceExerciseCoroutineKt.replaceExercise(woViewModel, exerciseItem, bankItem, continuation));
                                unit = Unit.INSTANCE;
                            }
                            // Reached only when no exercise was marked for replacement, so the
                            // whole picked list is added to the workout.
                            if (unit == null) {
                                SeeWorkoutViewModel woViewModel = activity.getWorkoutViewModel();
                                woViewModel.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(woViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AddExerciseAction(woViewModel, newExercises).invoke(continuation));
                            }
                        } else {
                            // Super serie path: the same replace-or-add choice, but every call
                            // also receives the remembered super serie.
                            WorkoutExerciseItem exerciseItem = activity.exercise;
                            if (exerciseItem == null) {
                                unit = null;
                            } else {
                                SeeWorkoutViewModel woViewModel = activity.getWorkoutViewModel();
                                Object item = CollectionsKt.first(newExercises);
                                Intrinsics.checkNotNullExpressionValue(item, "newExercises.first()");
                                // The list arrives as a raw ArrayList, so this cast is where a
                                // wrong element type would fail.
                                ExerciseBankItem bankItem = (ExerciseBankItem) item;
                                woViewModel.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(woViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ReplaceExerciseToSuperSerieCoroutineKt.replaceExerciseToSuperSerie(woViewModel, wsi, exerciseItem, bankItem, continuation));
                                unit = Unit.INSTANCE;
                            }
                            // No exercise was marked, so all picked exercises are appended to the
                            // remembered super serie.
                            if (unit == null) {
                                SeeWorkoutViewModel woViewModel = activity.getWorkoutViewModel();
                                woViewModel.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(woViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SeeWorkoutAddExercisesToSuperSerieContinuationKt.addExercisesToSuperSerie(woViewModel, wsi, newExercises, continuation));
                            }
                        }
                        // Clears the selection after the launch, so the next result starts with no
                        // target. The coroutines already captured exerciseItem and wsi as locals,
                        // so clearing does not affect them.
                        activity.exercise = null;
                        activity.superSerie = null;
                    }
                }
                return;
            }
            default: {
                // Filter screen for self-assigned workouts. Every type other than 14, 15 and 16
                // lands here, so the target must be that activity and the value a Pair.
                SelfAssignedWorkoutListActivity activity = (SelfAssignedWorkoutListActivity) this.target;
                Pair result = (Pair) value;
                int requestCode = SelfAssignedWorkoutListActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The first element is a Boolean flag. False leaves the current filters and list
                // unchanged, and a null first element throws when it is unboxed.
                if (((Boolean) result.getFirst()).booleanValue()) {
                    SelfAssignedWorkoutsViewModel viewModel = activity.getViewModel();
                    // The second element carries the chosen filters. The check below throws if it
                    // is null.
                    FiltersSelected filtersSelected = (FiltersSelected) result.getSecond();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(filtersSelected, "filterSelected");
                    // Stores the filters before filtering, so later searches reuse them. The
                    // current search text and loaded flag are passed through unchanged.
                    viewModel.setFiltersSelected(filtersSelected);
                    viewModel.filterWorkouts(filtersSelected, viewModel.getSearchQuery(), viewModel.getHasLoaded());
                }
                return;
            }
        }
    }

    // Swipe-to-refresh callback
    @Override
    public final void onRefresh() {
        // Ignores callbackType. Any instance registered as a refresh listener must hold the
        // calendar exercise list details fragment.
        CalendarExerciseListDetailsFragment fragment = (CalendarExerciseListDetailsFragment) this.target;
        int zeroIndex = CalendarExerciseListDetailsFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        com.proyecto.zapopanalcubo.databinding.FragmentCalendarExerciseListDetailsBinding binding = fragment.binding;
        // binding is set when the view is created. Reading it earlier throws
        // UninitializedPropertyAccessException, and the following throw is never reached but ends
        // the path for the compiler.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only stops the refresh indicator. No data is reloaded by this callback, so the gesture
        // ends immediately.
        binding.getSwipeRefresh().setRefreshing(false);
    }

    /**
     * Ignores callbackType, as onRefresh does. Passing null cancels without a custom cause, and
     * cancelling a job that has already completed has no effect.
     */
    @Override
    public final void cancel() {
        Job it = (Job) this.target;
        // Cancelling hands the stored job to MessageImpl.a. Here the target must be a Job.
        it.cancel((java.util.concurrent.CancellationException) null);
    }

    // Observed value callback
    @Override
    public final void onChanged(Object value) {
        // Every branch runs inside this try, so a checked exception, such as ParseException from
        // the date parse in case 7, leaves onChanged unchanged even though the method does not
        // declare it.
        try {
            // The value type differs per case: Boolean, ArrayList, BookingPlaceMap, String,
            // ElementsToAddOrReplace, Pair, Exercise or ExternalApp. It must match what the
            // selected branch casts to.
            switch (this.callbackType) {
                case 0: {
                    // Assistant settings screen: the Boolean reports whether saving the onboarding
                    // setting succeeded.
                    AssistantConfigFragment fragment = (AssistantConfigFragment) this.target;
                    Boolean result = (Boolean) value;
                    int defaultIndex = AssistantConfigFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The loading dialog, if one is showing, is dismissed before either outcome is
                    // handled.
                    ChildFragmentAdapter loadingUtil = fragment.dialogHelper;
                    if (loadingUtil != null) {
                        loadingUtil.dismiss();
                    }
                    // A null result throws here. Only true or false is accepted.
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // On success the switch is set from the stored member permission, so it
                    // reflects the saved state rather than the user's tap.
                    if (result.booleanValue()) {
                        ToolbarCardBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((SwitchCompat) binding.title).setChecked(fragment.getViewModel().getSettingsRepository().getMemberPermission().isActiveOnBoarding());
                    } else {
                        ToolbarCardBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // On failure the switch's current state is inverted, which undoes a toggle
                        // made before the request, and a long error toast follows.
                        SwitchCompat switchCompat = (SwitchCompat) binding.title;
                        switchCompat.setChecked(!switchCompat.isChecked());
                        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 1: {
                    // Language settings screen: each emitted list rebuilds the language list from
                    // scratch.
                    ChangeLanguageFragment fragment = (ChangeLanguageFragment) this.target;
                    ArrayList changeLanguages = (ArrayList) value;
                    int defaultFlag = ChangeLanguageFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Dismisses the loading dialog first, whether or not the list is empty.
                    ChildFragmentAdapter loadingUtil = fragment.childPagerAdapter;
                    if (loadingUtil != null) {
                        loadingUtil.dismiss();
                    }
                    ConfirmationDialogBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding.bodyView;
                    // Fixed size tells RecyclerView that item changes do not resize the list view
                    // itself.
                    recyclerView.setHasFixedSize(true);
                    ConfirmationDialogBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView setAdapter = (RecyclerView) binding1.bodyView;
                    fragment.getContext();
                    // A new LinearLayoutManager replaces any earlier one on every emission.
                    setAdapter.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    Intrinsics.checkNotNullExpressionValue(changeLanguages, "it");
                    // A new adapter is built on every emission and stored on the fragment before
                    // it is attached, so the fragment's field always points at the adapter on
                    // screen.
                    LanguageAdapter languageAdapter = new LanguageAdapter(changeLanguages, fragment.getViewModel());
                    fragment.languageAdapter = languageAdapter;
                    ConfirmationDialogBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView1 = (RecyclerView) binding2.bodyView;
                    recyclerView1.setAdapter(languageAdapter);
                    return;
                }
                case 2: {
                    // Data download settings screen: the Boolean reports whether the data request
                    // was sent.
                    DataDownloadSettingsFragment fragment = (DataDownloadSettingsFragment) this.target;
                    Boolean result = (Boolean) value;
                    int initialValue = DataDownloadSettingsFragment.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Dismisses any loading dialog before a result screen is shown.
                    ChildFragmentAdapter loadingUtil = fragment.settingsAdapter;
                    if (loadingUtil != null) {
                        loadingUtil.dismiss();
                    }
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // Success builds a two-text result screen at success level, while failure
                    // builds a two-text error screen with a try-again label.
                    if (result.booleanValue()) {
                        ResultData data = new ResultData();
                        data.setTitle(fragment.getString(R.string.txt_congratulations));
                        data.setSubtitle(fragment.getString(R.string.txt_your_wish_is_my_command));
                        data.setType(TypeResultScreen.DOUBLE_TEXT);
                        data.setText1(fragment.getString(R.string.txt_wishes_body));
                        data.setText2(fragment.getString(R.string.txt_wishes_email_send));
                        data.setLevel(LevelResultScreen.SUCCESS);
                        // One listener serves both the primary button and the close action, so
                        // either way out of the screen runs the same code.
                        DownloadResultListener listener = new DownloadResultListener(fragment);
                        data.setListener1(listener);
                        data.setCloseAction(listener);
                        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                        resultScreenFragment.setResultData(data);
                        // Shown through the child fragment manager with an empty tag, so it is
                        // tied to this fragment's lifecycle.
                        resultScreenFragment.show(fragment.getChildFragmentManager(), "");
                    } else {
                        // Unlike the success branch, this branch attaches no listener and no close
                        // action to the result data.
                        ResultData data = new ResultData();
                        data.setTitle(fragment.getString(R.string.txt_ops));
                        data.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
                        data.setText1(fragment.getString(R.string.txt_not_sync_data_weight));
                        data.setText2(fragment.getString(R.string.txt_not_sync_data_weight_msg));
                        data.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
                        data.setType(TypeResultScreen.DOUBLE_TEXT);
                        data.setLevel(LevelResultScreen.ERROR);
                        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                        resultScreenFragment.setResultData(data);
                        resultScreenFragment.show(fragment.getChildFragmentManager(), "");
                    }
                    return;
                }
                case 3: {
                    // Reservations screen: the emitted place map is attached to the selected
                    // schedule inside the selected date section.
                    MyReservationsFragment fragment = (MyReservationsFragment) this.target;
                    BookingPlaceMap placeMap = (BookingPlaceMap) value;
                    int defaultPosition = MyReservationsFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The adapter, the selected schedule and, further down, the adapter's last
                    // holder must all be set before the first emission; otherwise
                    // UninitializedPropertyAccessException is thrown.
                    ReservationDatesAdapter reservationDatesAdapter = fragment.listAdapter;
                    if (reservationDatesAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(placeMap, "it");
                    int position = fragment.selectedPosition;
                    View progressBar = fragment.progressBar;
                    Schedule scheduleSelected = fragment.selectedSchedule;
                    if (scheduleSelected == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_scheduleSelected");
                        throw null;
                    }
                    // Details are marked expanded before the row refresh, so the rebinding row
                    // draws in its expanded form.
                    reservationDatesAdapter.setDetailsExpanded(true);
                    // Guards against a position past the list. When it is out of range, no
                    // schedule gets the map and no row is refreshed, but the progress bar is still
                    // hidden below.
                    if (position < reservationDatesAdapter.getItemCount()) {
                        Object pair = reservationDatesAdapter.getDateSections().get(position);
                        Intrinsics.checkNotNullExpressionValue(pair, "listReservations[position]");
                        for (Schedule schedule : (Iterable<Schedule>) ((Pair) pair).getSecond()) {
                            // The loop does not stop at the first match, so every schedule in the
                            // section with the selected id receives the same map.
                            if (schedule.getId() == scheduleSelected.getId()) {
                                schedule.setBookingPlaceMap(placeMap);
                            }
                        }
                        // Only the one section row is rebound, not the whole list.
                        reservationDatesAdapter.notifyItemChanged(position);
                    }
                    // The holder check runs only when a progress bar exists. A missing holder
                    // throws even though it is not otherwise used here.
                    if (progressBar != null) {
                        if (reservationDatesAdapter.getLastHolder() == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_holder");
                            throw null;
                        }
                        // INVISIBLE keeps the bar's layout space, so surrounding views do not
                        // shift.
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                case 5: {
                    // Activity-log details form: the emitted title is written into the observed
                    // text field.
                    RegisterActivityLogsInCalendarDetailsFragment fragment = (RegisterActivityLogsInCalendarDetailsFragment) this.target;
                    String newTitle = (String) value;
                    int defaultIndex = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SportActivityFormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView observerInput = binding.etEditSerieObserver;
                    TextWatcher titleTextWatcher = fragment.getTitleTextWatcher();
                    // The watcher is removed before setText and added back after. Without this,
                    // writing the observed value would fire the watcher and push the same text
                    // back to its source, which could loop.
                    observerInput.removeTextChangedListener(titleTextWatcher);
                    SportActivityFormBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.etEditSerieObserver.setText(newTitle);
                    SportActivityFormBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.etEditSerieObserver.addTextChangedListener(titleTextWatcher);
                    return;
                }
                case 6: {
                    // Activity-log list: the emitted elements either refresh the existing adapter
                    // or create the first one.
                    RegisterActivityLogsInCalendarFragment fragment = (RegisterActivityLogsInCalendarFragment) this.target;
                    ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) value;
                    int defaultFlag = RegisterActivityLogsInCalendarFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ScreenBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.content).setVisibility(View.GONE);
                    // unit is a flag: it ends non-null when the value was handled, and null sends
                    // control to the error toast at the end.
                    Unit unit = null;
                    // A null value skips both paths and ends in the toast, after the content view
                    // has already been hidden.
                    if (elementsToAddOrReplace != null) {
                        // On later emissions the existing adapter is reused. Its filter header
                        // shows the empty state only when countItems() is zero, and then the whole
                        // list is redrawn.
                        AddReplaceAdapter addReplaceAdapter = fragment.listAdapter;
                        if (addReplaceAdapter == null) {
                            unit = null;
                        } else {
                            ExerciseFilterFragment exerciseFilterFragment = addReplaceAdapter.getFilterHolder();
                            if (exerciseFilterFragment != null) {
                                exerciseFilterFragment.showEmptyState(addReplaceAdapter.countItems() == 0);
                            }
                            addReplaceAdapter.notifyDataSetChanged();
                            unit = Unit.INSTANCE;
                        }
                        // First emission: no adapter exists yet, so one is built and attached.
                        if (unit == null) {
                            int subFilterId = fragment.getNavArgs().getSubFilterId();
                            // Built from the sub filter id in the navigation arguments, the
                            // emitted elements, and the fragment itself, and stored on the
                            // fragment so the next emission reuses it.
                            AddReplaceAdapter addReplaceAdapter2 = fragment.listAdapter = new AddReplaceAdapter(subFilterId, elementsToAddOrReplace, fragment);
                            ScreenBinding binding1 = fragment.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = (RecyclerView) binding1.accessory;
                            recyclerView.setAdapter(addReplaceAdapter2);
                            ScreenBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView1 = (RecyclerView) binding2.accessory;
                            // Fades the newly attached list in with zero delay.
                            ViewAnimations.startAnimation(recyclerView1, "binding.accessory", R.anim.anim_fade_in, 0);
                        }
                        // Set on both paths, so the toast below runs only for a null value.
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 7: {
                    // Calendar tab: the pair carries a day and the items to show for it. The
                    // header is moved to that day and the list is replaced.
                    CalendarTabFragment fragment = (CalendarTabFragment) this.target;
                    Pair pair = (Pair) value;
                    int initialIndex = CalendarTabFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The day must be text in yyyy-MM-dd form. The second element is cast to
                    // ArrayList and checked as non-null further down.
                    String newDate = (String) pair.getFirst();
                    ArrayList logs = (ArrayList) pair.getSecond();
                    CalendarAdapter calendarAdapter = fragment.getCalendarAdapter();
                    if (calendarAdapter != null) {
                        Intrinsics.checkNotNullParameter(newDate, "day");
                        // Parsing uses the adapter's IANA time zone, so the text means midnight of
                        // that day in that zone. Text not matching the pattern makes parse throw
                        // ParseException, which the catch below rethrows as is.
                        TimeZone timeZone = calendarAdapter.getTimeZoneData().getTimeZoneByIana();
                        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
                        Locale locale = Locale.getDefault();
                        // A new parser is made per call, so no SimpleDateFormat instance is shared
                        // between threads.
                        DateFormat parser = new SimpleDateFormat("yyyy-MM-dd", locale);
                        parser.setTimeZone(timeZone);
                        Date dateFormat = parser.parse(newDate);
                        Intrinsics.checkNotNullExpressionValue(dateFormat, "parser.parse(this)");
                        // Moves the adapter's calendar to the parsed day, then rebinds the
                        // header's week if the header holder has been created.
                        calendarAdapter.getCalendar().setTime(dateFormat);
                        CalendarHeaderViewHolder calendarHeaderViewHolder = calendarAdapter.getCalendarHolder();
                        if (calendarHeaderViewHolder != null) {
                            calendarHeaderViewHolder.bindWeek();
                        }
                    }
                    CalendarAdapter calendarAdapter2 = fragment.getCalendarAdapter();
                    if (calendarAdapter2 != null) {
                        Intrinsics.checkNotNullParameter(logs, "data");
                        // Row 0 is kept as the header and rows from 1 hold the items. If
                        // getItemCount() returns 8, removal is reported for 7 rows starting at row
                        // 1. After the list is refilled, insertion is reported for getItemCount()
                        // - 1 rows starting at row 1.
                        int size = calendarAdapter2.getItemCount() - 1;
                        calendarAdapter2.notifyItemRangeRemoved(1, size);
                        // The adapter's own list object is cleared and refilled in place, so the
                        // adapter keeps the same list reference.
                        ArrayList mutableList = calendarAdapter2.getItems();
                        mutableList.clear();
                        mutableList.addAll(logs);
                        calendarAdapter2.notifyItemRangeInserted(1, calendarAdapter2.getItemCount() - 1);
                    }
                    // Hides the loading frame once both the header and the list have been updated.
                    ItemRowDoubleBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.firstView).setVisibility(View.GONE);
                    return;
                }
                case 8: {
                    // Exercise details screen: each emission opens a retry error dialog tagged
                    // CONFIRM_DIALOG_TAG in the child fragment manager, whose listener holds this
                    // fragment.
                    ObsaLinExerciseDetailsFragment fragment = (ObsaLinExerciseDetailsFragment) this.target;
                    Boolean result = (Boolean) value;
                    int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    dialogs.RetryErrorDialogKt.retryErrorDialog(fragment.requireContext(), new ExerciseDetailsRetryListener(fragment)).show(fragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
                    return;
                }
                case 9: {
                    // Exercise list screen: the Boolean reports whether the routine step
                    // succeeded.
                    ObsaLinExerciseListFragment fragment = (ObsaLinExerciseListFragment) this.target;
                    Boolean result = (Boolean) value;
                    int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    if (result.booleanValue()) {
                        // Logs the analytics event with no parameters before any navigation, so it
                        // is recorded even if the fragment is finishing.
                        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("View_Training_Workout02", null);
                        // navController must be set before this runs; otherwise
                        // UninitializedPropertyAccessException is thrown.
                        NavController navController = fragment.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        NavDestination currentDestination = navController.getCurrentDestination();
                        // Navigates to training only when the current destination is the exercise
                        // list, so a success received on any other destination does not jump.
                        boolean onExerciseList = currentDestination != null && R.id.self_training_list_exercise == currentDestination.getId();
                        if (onExerciseList) {
                            navController.navigate(R.id.nav_to_training, null, null);
                        }
                        // Sends the close broadcast from the hosting activity. Both this and the
                        // finish below are skipped when the fragment is detached.
                        Context context = fragment.getActivity();
                        if (context != null) {
                            context.sendBroadcast(new Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"));
                        }
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        // On failure the progress frame is hidden, the list fades back in, and a
                        // long error toast appears.
                        RoutineListBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        FrameLayout frameLayout = (FrameLayout) binding.progress;
                        frameLayout.setVisibility(View.GONE);
                        RoutineListBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = binding1.recyclerObsaLinContent;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerObsaLinContent");
                        // The animation is started before the view is made visible, and both
                        // happen within the same call.
                        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                        recyclerView.setVisibility(View.VISIBLE);
                        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 10: {
                    AddOrReplaceExerciseFragment fragment = (AddOrReplaceExerciseFragment) this.target;
                    Boolean result = (Boolean) value;
                    int addMode = AddOrReplaceExerciseFragment.ADD_MODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Unit unit = null;
                    // There are three outcomes. true closes the activity. false restores the
                    // content and opens the training error dialog. null restores the content and
                    // shows the error toast. The toast also appears when true arrives with no
                    // activity attached.
                    if (result != null) {
                        if (result.booleanValue()) {
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.finish();
                                unit = Unit.INSTANCE;
                            }
                        } else {
                            // Content is restored before the error dialog opens, so the screen is
                            // no longer in its loading state behind the dialog.
                            fragment.showContent();
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            // The dialog goes through the child fragment manager, receiving the
                            // subtitle text and then the title text.
                            dialogs.TrainingErrorDialogKt.showTrainingErrorDialog(fragment.requireContext(), childFragmentManager, fragment.getString(R.string.txt_something_didnt_go_well), fragment.getString(R.string.txt_ops));
                            unit = Unit.INSTANCE;
                        }
                    }
                    if (unit == null) {
                        fragment.showContent();
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                case 11: {
                    // Workout screen: the emitted exercise replaces its row in the workout list.
                    WorkoutFragment fragment = (WorkoutFragment) this.target;
                    Exercise it = (Exercise) value;
                    int firstIndex = WorkoutFragment.FIRST_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // loadingUtil is required here. If it is null, the branch skips all handling
                    // and throws UninitializedPropertyAccessException.
                    ChildFragmentAdapter loadingUtil = fragment.loadingUtil;
                    if (loadingUtil != null) {
                        loadingUtil.dismiss();
                        Unit unit = null;
                        // A non-null exercise updates its row when the adapter exists. A null one
                        // shows a short error toast.
                        if (it != null) {
                            WorkoutExercisesAdapter workoutExercisesAdapter = fragment.adapter;
                            if (workoutExercisesAdapter != null) {
                                workoutExercisesAdapter.updateExercise(it);
                            }
                            if (!fragment.getViewModel().isSessionActive()) {
                            }
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                    throw null;
                }
                case 12: {
                    // Serie editor: the pair holds the kind of change and the edited serie. A null
                    // serie, or no editor adapter, ends in a short error toast.
                    WorkoutDetailsFragment fragment = (WorkoutDetailsFragment) this.target;
                    Pair result = (Pair) value;
                    int defaultRequestCode = WorkoutDetailsFragment.DEFAULT_REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SerieChangeType action = (SerieChangeType) result.getFirst();
                    EditSerie serie = (EditSerie) result.getSecond();
                    Unit unit = null;
                    if (serie != null) {
                        // Ordinal 0 replaces by id, 1 appends, and 2 removes. Any other ordinal
                        // throws NoWhenBranchMatchedException.
                        int ordinal = action.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                // Removes the serie and refreshes the rows after it
                                SerieEditAdapter serieEditAdapter = fragment.getExercisePlayer();
                                if (serieEditAdapter != null) {
                                    // Stays -1 when there is no data, no list, or the serie is not
                                    // found. In that case the whole list is refreshed instead of a
                                    // single row.
                                    int position = -1;
                                    EditSerieData editSerieData = serieEditAdapter.getEditSerieData();
                                    if (editSerieData != null) {
                                        EditSerieList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                                        // indexOf and remove match by equals, while the replace
                                        // branch matches by id.
                                        position = memberWorkoutDetails == null ? -1 : memberWorkoutDetails.indexOf(serie);
                                    }
                                    if (editSerieData != null) {
                                        EditSerieList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                                        if (memberWorkoutDetails != null) {
                                            memberWorkoutDetails.remove(serie);
                                        }
                                    }
                                    if (position < 0) {
                                        serieEditAdapter.notifyDataSetChanged();
                                    } else {
                                        // The +1 turns a list index into an adapter row, because
                                        // the series start at row 1.
                                        int position2 = position + 1;
                                        serieEditAdapter.notifyItemRangeRemoved(position2, 1);
                                        // With at least two series left, rows from the removed
                                        // one's slot to the end are redrawn; otherwise the redraw
                                        // starts at row 1. For example, with getItemCount() = 6 after removal
                                        // and position2 = 2, rows 2 up to getItemCount() - 2 = 4 are
                                        // refreshed.
                                        serieEditAdapter.notifyItemRangeChanged(serieEditAdapter.getItemCount() - 3 >= 2 ? position2 : 1, serieEditAdapter.getItemCount() - 2, null);
                                    }
                                    unit = Unit.INSTANCE;
                                }
                            } else {
                                // Appends the serie before the footer rows
                                SerieEditAdapter serieEditAdapter = fragment.getExercisePlayer();
                                if (serieEditAdapter != null) {
                                    // This is read before the add, while getItemCount() still reflects the
                                    // old count. A value of getItemCount() - 3 below 2 means fewer than two
                                    // series were shown before this one.
                                    boolean withEmptyRow = serieEditAdapter.getItemCount() - 3 < 2;
                                    EditSerieData editSerieData = serieEditAdapter.getEditSerieData();
                                    if (editSerieData != null) {
                                        EditSerieList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                                        if (memberWorkoutDetails != null) {
                                            memberWorkoutDetails.add(serie);
                                        }
                                    }
                                    // After the add, the new row is placed just before the last
                                    // two rows. For example, if getItemCount() becomes 7, the insert is
                                    // reported at row 5.
                                    int itemCount = serieEditAdapter.getItemCount() - 2;
                                    serieEditAdapter.notifyItemRangeInserted(itemCount, 1);
                                    // With fewer than two series before the add, rows from 1
                                    // onward are redrawn too. For example, if getItemCount() went
                                    // from 4 to 5, three rows starting at row 1 are refreshed.
                                    if (withEmptyRow) {
                                        serieEditAdapter.notifyItemRangeChanged(1, serieEditAdapter.getItemCount() - 2, null);
                                    }
                                    unit = Unit.INSTANCE;
                                }
                            }
                        } else {
                            // Replaces the serie with the same id
                            SerieEditAdapter serieEditAdapter = fragment.getExercisePlayer();
                            if (serieEditAdapter != null) {
                                EditSerieData editSerieData = serieEditAdapter.getEditSerieData();
                                if (editSerieData != null) {
                                    EditSerieList memberWorkoutDetails = editSerieData.getMemberWorkoutDetails();
                                    if (memberWorkoutDetails != null) {
                                        // Only the first serie with a matching id is replaced. If
                                        // none matches, the list is unchanged but unit is still
                                        // set, so no toast is shown.
                                        int size = memberWorkoutDetails.size();
                                        for (int index = 0; index < size; index++) {
                                            if (memberWorkoutDetails.get(index).getId() == serie.getId()) {
                                                memberWorkoutDetails.set(index, serie);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Marks the change handled whenever the adapter exists, even when
                                // its data or list is null.
                                unit = Unit.INSTANCE;
                            }
                        }
                    }
                    if (unit == null) {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                default: {
                    // Loyalty screen, reached for types 4 and 13 and any other unlisted number. A
                    // non-null app needs no further work here, and null shows a short error toast.
                    LoyaltyFragment fragment = (LoyaltyFragment) this.target;
                    ExternalApp result = (ExternalApp) value;
                    int defaultPosition = LoyaltyFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Unit unit = null;
                    if (result != null) {
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not. The throw keyword only
            // satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the date parser's) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // throwable propagates as is, without being wrapped.
        throw (T) thrown;
    }
}
