/*
 * Routes LiveData updates and activity results for many unrelated screens through one class. The
 * constructor stores a kind number and the screen object. Each callback switches on kind, casts
 * the target and the incoming value to the types that branch expects, and then updates that
 * screen. onChanged handles kinds 0 to 9 and sends any other kind to the loyalty branch.
 * onActivityResult handles kinds 11 to 13 and sends any other kind to the workout viewer branch.
 * Branches read the screen's late-set fields (nav controllers, bindings, adapters), so reading one
 * before it is set throws UninitializedPropertyAccessException.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.calendar.CalendarAdapter;
import app.calendar.CalendarHeaderViewHolder;
import app.ui.binding3.SportActivityFormBinding;
import app.navigation2.CalendarTabFragment;
import app.calendar.viewmodel.CalendarViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList;
import com.zalnerix.common.entities.api.workout.WorkoutDataDto;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.settings.ui.MainSettingsFragment;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment;
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.workout.activities.BookingWorkoutActivity;
import com.zalnerix.workout.activities.CreateWorkoutActivity;
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity;
import com.zalnerix.workout.activities.SeeWorkoutActivity;

import app.training.ObsaLinExerciseListRetryListener;


import app.workout.adapter.SessionHistoryAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;


import app.wallet.LoyaltyFragment;

import booking.ui.ReservationDatesAdapter;

import app.reservations.ui.MyReservationsFragment;

import app.clicklisteners.ResultScreenFragment;

import app.ui.binding.ItemRowDoubleBinding;

import app.training.adapter.ObsaLinAdapter;

import sessionlisteners.SessionClickListener;
import sessionlisteners.WorkoutResultListener;

import shop2.ShopProductBackAction;
import shop2.ShopProductRetryAction;

import binding.CalendarTabsBinding;
import binding.RoutineListBinding;

import app.support.ChildFragmentAdapter;

import databinding.FragmentWorkoutBinding;

import app.workout.ui4.PhotoSourceAction;

import workout.viewmodel.BookingWorkoutViewModel;
import workout.viewmodel.CreateNewWorkoutViewModel;
import workout.viewmodel.CreateReorderWorkoutCoroutineKt;
import workout.viewmodel.SaveToMyWorkoutsViewModel;
import workout.viewmodel.SeeWorkoutViewModel;
import workout.viewmodel.UpdateReorderedSuperSerieCoroutine;
import workout.viewmodel.BookingUpdateReorderedWorkoutJob;
import workout.viewmodel.UpdateWorkoutImageContinuationKt;
import app.repository.SettingsRepository;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;

/* Shared observer and activity-result callback: kind selects the screen it serves, target is that screen. */
public final class ScreenResultCallback implements Observer, ActivityResultCallback {
    /**
     * Selects the switch branch in both callbacks. The number must be paired with a target of the
     * type that branch casts to, or the cast throws ClassCastException when the callback fires.
     */
    public final int kind;
    /**
     * The screen a branch acts on. It is held for as long as this callback object is registered,
     * and each branch casts it with no type check first.
     */
    public final Object target;

    /**
     * Stores both values as given. Nothing checks here that kind and target belong together, so a
     * mismatch shows up only when a callback runs.
     */
    public ScreenResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Receives each LiveData value; its type depends on kind. Kinds 0, 3, 5 and 7 get a Boolean;
     * kind 1 and the default get a String; kinds 2 and 6 get an ArrayList; kind 4 gets a Map; kind
     * 8 gets a HistoricalSessionsList; kind 9 gets an Integer.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object owner = this.target;
        // Stays null unless a branch reaches its success path. Branches 1, 4 and 8 test it
        // afterwards to choose a fallback.
        Unit unit = null;
        // Starts at 1 and is set to 0 when the nav controller is not on the expected destination.
        // Branches 1 and 7 use it to decide whether to navigate.
        int onDestination = 1;
        switch (kind) {
            // Settings screen. The value is the Boolean outcome of signing out. The child adapter
            // is hidden first, so this happens on both success and failure.
            case 0:
                MainSettingsFragment mainSettingsFragment = (MainSettingsFragment) owner;
                Boolean signedOut = (Boolean) value;
                int settingsIndex = MainSettingsFragment.DEFAULT_INDEX;
                // Throws NullPointerException naming this$0 if the target was null; every branch
                // starts with this check.
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                ChildFragmentAdapter childFragmentAdapter = mainSettingsFragment.childFragmentAdapter;
                if (childFragmentAdapter != null) {
                    childFragmentAdapter.hide();
                }
                // A null Boolean throws here, before either path runs.
                Intrinsics.checkNotNullExpressionValue(signedOut, "result");
                // Success path: broadcast the sign-off intent through the host activity, then move
                // to login.
                if (signedOut.booleanValue()) {
                    Context context = mainSettingsFragment.getActivity();
                    if (context != null) {
                        // Skipped when the fragment is detached and getActivity() returns null;
                        // the navigation below still runs.
                        context.sendBroadcast(new Intent("com.Zaltalin.TgApp.SIGN_OFF"));
                    }
                    NavController navController = mainSettingsFragment.navController;
                    // An unset navController throws UninitializedPropertyAccessException. The
                    // throw null after it is never reached; the same pattern repeats throughout.
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    NavDestination destination = navController.getCurrentDestination();
                    // Navigates only when the current destination defines the login action, so
                    // navigate is never called from a destination that lacks it. In that case the
                    // branch just returns after the broadcast.
                    if (destination != null && destination.getAction(R.id.action_navigate_login) != null) {
                        navController.navigate(R.id.action_navigate_login, bundle, null);
                    }
                    return;
                }
                // Failure path: builds a two-text error result screen with a retry button label.
                // No listener is attached to the button in this branch.
                ResultData resultData = new ResultData();
                resultData.setTitle(mainSettingsFragment.getString(R.string.txt_ops));
                resultData.setSubtitle(mainSettingsFragment.getString(R.string.txt_something_didnt_go_well));
                resultData.setText1("");
                resultData.setText2(mainSettingsFragment.getString(R.string.txt_password_update_error_message_2));
                resultData.setTextButton1(mainSettingsFragment.getString(R.string.btn_txt_try_again));
                resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData.setLevel(LevelResultScreen.ERROR);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                resultScreenFragment.show(mainSettingsFragment.getChildFragmentManager(), "RESULT_LOGOUT");
                return;
            // Shop product screen. The value is a URL string, and null means no URL was obtained.
            case 1:
                ShopProductFragment shopProductFragment = (ShopProductFragment) owner;
                String url = (String) value;
                int shopUnset = ShopProductFragment.UNSET;
                Intrinsics.checkNotNullParameter(shopProductFragment, "this$0");
                // A non-null URL counts as handled even if navigation is skipped below, so the
                // error dialog is not shown in that case.
                if (url != null) {
                    NavController shopNavController = shopProductFragment.navController;
                    if (shopNavController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Bundle urlBundle = new Bundle();
                    // The web view destination receives the URL under the URL_CUSTOM key.
                    urlBundle.putString("URL_CUSTOM", url);
                    NavDestination backStackEntry = shopNavController.getCurrentDestination();
                    // Navigation runs only while the controller is on the product detail
                    // destination. For example, if the URL arrives after the user has moved
                    // elsewhere, onDestination becomes 0 and nothing opens.
                    if (backStackEntry == null || R.id.shop_product_detail != backStackEntry.getId()) {
                        onDestination = 0;
                    }
                    if (onDestination != 0) {
                        shopNavController.navigate(R.id.nav_to_webview, urlBundle, null);
                    }
                    unit = Unit.INSTANCE;
                }
                // Unit is still null only when url was null. The error screen shown here has its
                // retry button and close action bound to the shop fragment.
                if (unit == null) {
                    // Positional constructor: it gets the title, subtitle, message and retry label
                    // strings, a true flag, the DOUBLE_TEXT type and the ERROR level, with every
                    // other slot null. The actions are attached after it is built.
                    ResultData errorData = new ResultData(shopProductFragment.getString(R.string.txt_ops), shopProductFragment.getString(R.string.txt_something_didnt_go_well), shopProductFragment.getString(R.string.txt_msg_modal_error_try_again), null, null, shopProductFragment.getString(R.string.btn_txt_try_again), null, null, null, null, null, true, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, null, null, null, null, null);
                    errorData.setListener1(new ShopProductRetryAction(shopProductFragment));
                    errorData.setCloseAction(new ShopProductBackAction(shopProductFragment));
                    ResultScreenFragment errorScreen = new ResultScreenFragment();
                    errorScreen.setResultData(errorData);
                    errorScreen.show(shopProductFragment.getChildFragmentManager(), "TRY_AGAIN_DIALOG");
                }
                return;
            // Reservations screen. The value is the list of places for the selected schedule, and
            // it is written into every matching schedule of the selected date section.
            case 2:
                MyReservationsFragment myReservationsFragment = (MyReservationsFragment) owner;
                ArrayList places = (ArrayList) value;
                int reservationsPosition = MyReservationsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
                ReservationDatesAdapter reservationDatesAdapter = myReservationsFragment.listAdapter;
                // The adapter and the selected schedule must both be set before this runs;
                // otherwise UninitializedPropertyAccessException is thrown.
                if (reservationDatesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(places, "it");
                int position = myReservationsFragment.selectedPosition;
                View view = myReservationsFragment.progressBar;
                Schedule schedule = myReservationsFragment.selectedSchedule;
                if (schedule == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_scheduleSelected");
                    throw null;
                }
                // Set to true even when the position check below fails and no row is refreshed.
                reservationDatesAdapter.setDetailsExpanded(true);
                // Bounds guard on selectedPosition. For example, position 5 with 5 items fails the
                // test, so no section is touched and no row is refreshed.
                if (position < reservationDatesAdapter.getItemCount()) {
                    Object section = reservationDatesAdapter.getDateSections().get(position);
                    Intrinsics.checkNotNullExpressionValue(section, "listReservations[position]");
                    // Each date section is a Pair whose second part holds that date's schedules.
                    // Every schedule with the selected id receives the places, not only the first
                    // one.
                    for (Schedule item : (Iterable<Schedule>) ((Pair) section).getSecond()) {
                        if (item.getId() == schedule.getId()) {
                            // Each match gets a fresh list, so matched schedules share no list
                            // instance with each other or with the emitted value.
                            ArrayList placesCopy = new ArrayList();
                            placesCopy.addAll(places);
                            item.setPlaces(placesCopy);
                        }
                    }
                    // Refreshes only that one section row, not the whole list.
                    reservationDatesAdapter.notifyItemChanged(position);
                }
                // Hides the progress view only when it exists. Before hiding it, a recorded holder
                // must exist, or the call throws.
                if (view != null) {
                    if (reservationDatesAdapter.getLastHolder() == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_holder");
                        throw null;
                    }
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            // Activity log form. True means the log was saved, and the host activity is finished.
            // False hides the loading frame and shows the training error dialog.
            case 3:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = (RegisterActivityLogsInCalendarDetailsFragment) owner;
                Boolean saved = (Boolean) value;
                int registerIndex = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(saved, "result");
                if (saved.booleanValue()) {
                    Activity registerActivity = registerActivityLogsInCalendarDetailsFragment.getActivity();
                    if (registerActivity != null) {
                        registerActivity.finish();
                        return;
                    }
                    return;
                }
                SportActivityFormBinding sportActivityFormBinding = registerActivityLogsInCalendarDetailsFragment.binding;
                if (sportActivityFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the loading overlay so it is gone while the error dialog is up.
                sportActivityFormBinding.frameLoading.setVisibility(View.GONE);
                FragmentManager fragmentManager = registerActivityLogsInCalendarDetailsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                // Arguments go in this order: context, child manager, the message string, then the
                // title string.
                dialogs.TrainingErrorDialogKt.showTrainingErrorDialog(registerActivityLogsInCalendarDetailsFragment.requireContext(), fragmentManager, registerActivityLogsInCalendarDetailsFragment.getString(R.string.txt_something_didnt_go_well), registerActivityLogsInCalendarDetailsFragment.getString(R.string.txt_ops));
                return;
            // Calendar tab. The value is a map whose keys become the adapter's items; the map's
            // values are not read.
            case 4:
                CalendarTabFragment calendarTabFragment = (CalendarTabFragment) owner;
                Map map = (Map) value;
                int calendarIndex = CalendarTabFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(calendarTabFragment, "this$0");
                // A null map skips all data work. The loading frame is still hidden and nested
                // scrolling still turned off further down.
                if (map != null) {
                    CalendarAdapter calendarAdapter = calendarTabFragment.getCalendarAdapter();
                    // When an adapter already exists, its item list is replaced in place and only
                    // the header week is rebound. No notify call is made here.
                    if (calendarAdapter != null) {
                        // Copies the keys to a list in the map's key iteration order before they
                        // replace the items.
                        List dayKeys = CollectionsKt.toList(map.keySet());
                        ArrayList calendarItems = calendarAdapter.getItems();
                        calendarItems.clear();
                        calendarItems.addAll(dayKeys);
                        CalendarHeaderViewHolder calendarHeaderViewHolder = calendarAdapter.getCalendarHolder();
                        if (calendarHeaderViewHolder != null) {
                            calendarHeaderViewHolder.bindWeek();
                        }
                        unit = Unit.INSTANCE;
                    }
                    // No adapter yet: build one from the control calendar, the map keys, two
                    // settings flags, the fragment and the time zone, then attach it to the list.
                    if (unit == null) {
                        Calendar calendar = calendarTabFragment.getControlCalendar();
                        ArrayList days = new ArrayList();
                        days.addAll(map.keySet());
                        // Treated as imperial whenever the regional centimetre label is anything
                        // other than "cm".
                        boolean isImperial = !Intrinsics.areEqual(calendarTabFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getCentimetersText(), "cm");
                        boolean canMemberEditWorkout = calendarTabFragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().getCanMemberEditWorkout();
                        TimeZoneData timeZoneData = calendarTabFragment.getViewModel().getSettingsRepository().getTimeZoneData();
                        CalendarAdapter newAdapter = new CalendarAdapter(calendar, days, isImperial, canMemberEditWorkout, calendarTabFragment, timeZoneData);
                        calendarTabFragment.setCalendarAdapter(newAdapter);
                        ItemRowDoubleBinding itemRowDoubleBinding = calendarTabFragment.binding;
                        if (itemRowDoubleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) itemRowDoubleBinding.secondView).setAdapter(newAdapter);
                    }
                    // Asks the ViewModel for the logs of the control calendar's current day.
                    CalendarViewModel viewModel = calendarTabFragment.getViewModel();
                    Date time = calendarTabFragment.getControlCalendar().getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "controlCalendar.time");
                    TimeZone timeZone = TimeZone.getDefault();
                    Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault()");
                    // Formats that day as yyyy-MM-dd, with year, month and day zero-padded, in the
                    // device's default zone and locale. Only this string is passed to
                    // searchCalendarLogsInDay.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    dateFormat.setTimeZone(timeZone);
                    String format = dateFormat.format(time);
                    Intrinsics.checkNotNullExpressionValue(format, "formatter.format(this)");
                    viewModel.getClass();
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    viewModel.searchCalendarLogsInDay(format);
                }
                // Runs whether or not the map was null. It hides the loading frame and disables
                // nested scrolling on the list, and each step throws if the binding is unset.
                ItemRowDoubleBinding loadingBinding = calendarTabFragment.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) loadingBinding.firstView).setVisibility(View.GONE);
                ItemRowDoubleBinding listBinding = calendarTabFragment.binding;
                if (listBinding != null) {
                    ((RecyclerView) listBinding.secondView).setNestedScrollingEnabled(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Exercise list. Any emission, true or false, shows the retry dialog, whose listener
            // is bound to this fragment.
            case 5:
                ObsaLinExerciseListFragment obsaLinExerciseListFragment = (ObsaLinExerciseListFragment) owner;
                Boolean exerciseResult = (Boolean) value;
                int exerciseListValue = ObsaLinExerciseListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(obsaLinExerciseListFragment, "this$0");
                dialogs.RetryErrorDialogKt.retryErrorDialog(obsaLinExerciseListFragment.requireContext(), new ObsaLinExerciseListRetryListener(obsaLinExerciseListFragment))
                        .show(obsaLinExerciseListFragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
                return;
            // Filter results. The adapter is switched to filtered mode and its filter list is
            // replaced. Nothing happens when getPresenter() returns null.
            case 6:
                ObsaLinFragment obsaLinFragment = (ObsaLinFragment) owner;
                ArrayList filtered = (ArrayList) value;
                int obsaLinZero = ObsaLinFragment.ZERO;
                Intrinsics.checkNotNullParameter(obsaLinFragment, "this$0");
                ObsaLinAdapter obsaLinAdapter = obsaLinFragment.getPresenter();
                if (obsaLinAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(filtered, "it");
                    // The range starts at 1 and spans getItemCount() minus 1, so position 0 is left out and
                    // only the rows after it are removed. filterActive and filterList are set
                    // between the remove and insert calls so that the insert call sees the
                    // filtered count.
                    int itemCount = obsaLinAdapter.getItemCount() - 1;
                    obsaLinAdapter.notifyItemRangeRemoved(1, itemCount);
                    obsaLinAdapter.setFilterActive(true);
                    ArrayList filterList = obsaLinAdapter.getFilterList();
                    filterList.clear();
                    filterList.addAll(filtered);
                    // getItemCount() is read again after the filter is applied, so the inserted count matches
                    // the new filtered list, not the old one.
                    obsaLinAdapter.notifyItemRangeInserted(1, obsaLinAdapter.getItemCount() - 1);
                    return;
                }
                return;
            // Session list. True means the session is ready: log it, open training, and close the
            // routine screen. False restores the list and shows a generic error.
            case 7:
                ObsaLinSessionListFragment obsaLinSessionListFragment = (ObsaLinSessionListFragment) owner;
                Boolean sessionResult = (Boolean) value;
                int sessionListZero = ObsaLinSessionListFragment.ZERO;
                Intrinsics.checkNotNullParameter(obsaLinSessionListFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(sessionResult, "result");
                if (sessionResult.booleanValue()) {
                    // An analytics event is logged before any navigation.
                    FirebaseAnalytics.getInstance(obsaLinSessionListFragment.requireContext()).logEvent("View_Training_Workout02", null);
                    NavController sessionNavController = obsaLinSessionListFragment.navController;
                    if (sessionNavController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    NavDestination currentBackStackEntry = sessionNavController.getCurrentDestination();
                    // Same destination check as the shop branch: go to training only while still
                    // on the session list destination.
                    if (currentBackStackEntry == null || R.id.self_training_list_sessions != currentBackStackEntry.getId()) {
                        onDestination = 0;
                    }
                    if (onDestination != 0) {
                        sessionNavController.navigate(R.id.nav_to_training, null, null);
                    }
                    // The broadcast and finish run even when navigation was skipped, and each is
                    // skipped only if the fragment has no activity.
                    Context sessionContext = obsaLinSessionListFragment.getActivity();
                    if (sessionContext != null) {
                        sessionContext.sendBroadcast(new Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"));
                    }
                    Activity sessionActivity = obsaLinSessionListFragment.getActivity();
                    if (sessionActivity != null) {
                        sessionActivity.finish();
                        return;
                    }
                    return;
                }
                RoutineListBinding routineListBinding = obsaLinSessionListFragment.binding;
                if (routineListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) routineListBinding.progress).setVisibility(View.GONE);
                RoutineListBinding contentBinding = obsaLinSessionListFragment.binding;
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = contentBinding.items;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerObsaLinContent");
                // The fade-in animation is started on the RecyclerView before the view is set
                // visible.
                recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                recyclerView.setVisibility(View.VISIBLE);
                Toast.makeText(obsaLinSessionListFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                return;
            // Session history. A null list means loading failed and shows a short toast. An empty
            // list shows the selector view with the exercise name. Otherwise the list gets a new
            // adapter.
            case 8:
                HistoricalSessionsFragment historicalSessionsFragment = (HistoricalSessionsFragment) owner;
                HistoricalSessionsList historicalSessionsList = (HistoricalSessionsList) value;
                int historicalValue = HistoricalSessionsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(historicalSessionsFragment, "this$0");
                if (historicalSessionsList != null) {
                    // Both the empty and the non-empty path hide the container first.
                    if (historicalSessionsList.isEmpty()) {
                        CalendarTabsBinding emptyContainerBinding = historicalSessionsFragment.binding;
                        if (emptyContainerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        emptyContainerBinding.container.setVisibility(View.GONE);
                        CalendarTabsBinding emptyListBinding = historicalSessionsFragment.binding;
                        if (emptyListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) emptyListBinding.list).setVisibility(View.GONE);
                        CalendarTabsBinding emptySelectorBinding = historicalSessionsFragment.binding;
                        if (emptySelectorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ConstraintLayout) emptySelectorBinding.selector).setVisibility(View.VISIBLE);
                        CalendarTabsBinding emptyTextBinding = historicalSessionsFragment.binding;
                        if (emptyTextBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) emptyTextBinding.toolbar).setText(historicalSessionsFragment.getArgs().getSessionParams().getExercise());
                    } else {
                        CalendarTabsBinding loadedContainerBinding = historicalSessionsFragment.binding;
                        if (loadedContainerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        loadedContainerBinding.container.setVisibility(View.GONE);
                        CalendarTabsBinding loadedListBinding = historicalSessionsFragment.binding;
                        if (loadedListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) loadedListBinding.list).setHasFixedSize(true);
                        Context historyContext = historicalSessionsFragment.getContext();
                        // If the fragment has no context, the adapter is null and the list is
                        // given none. SettingsRepository is looked up from Koin twice, once for
                        // the regional configuration and once for the time zone.
                        SessionHistoryAdapter sessionHistoryAdapter = historyContext != null ? new SessionHistoryAdapter(historyContext, historicalSessionsList, ((SettingsRepository) KoinJavaComponent.get(SettingsRepository.class)).getRegionalConfiguration(), historicalSessionsFragment.getArgs().getSessionParams(), new SessionClickListener(historicalSessionsFragment), ((SettingsRepository) KoinJavaComponent.get(SettingsRepository.class)).getTimeZoneData()) : null;
                        CalendarTabsBinding adapterBinding = historicalSessionsFragment.binding;
                        if (adapterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) adapterBinding.list).setAdapter(sessionHistoryAdapter);
                    }
                    // Set for both empty and non-empty lists, so only a null value reaches the
                    // toast.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Toast.makeText(historicalSessionsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Workout finish. The value is an integer status, and each outcome is traced under the
            // status check.
            case 9:
                WorkoutFragment workoutFragment = (WorkoutFragment) owner;
                Integer statusCode = (Integer) value;
                int workoutIndex = WorkoutFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(workoutFragment, "this$0");
                ChildFragmentAdapter loadingUtil = workoutFragment.loadingUtil;
                if (loadingUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                    throw null;
                }
                // The loading indicator is hidden before the status is examined, so it clears for
                // every outcome.
                loadingUtil.hide();
                // Three outcomes: 200 calls onBackPressed; 400 shows the success screen; any other
                // value, such as 500 or null, finishes the activity.
                if (statusCode != null && statusCode.intValue() == 200) {
                    ComponentActivity componentActivity = workoutFragment.getActivity();
                    if (componentActivity != null) {
                        componentActivity.onBackPressed();
                        return;
                    }
                    return;
                } else if (statusCode == null || statusCode.intValue() != 400) {
                    Activity workoutActivity = workoutFragment.getActivity();
                    if (workoutActivity != null) {
                        workoutActivity.finish();
                        return;
                    }
                    return;
                } else {
                    FragmentWorkoutBinding headerNotificationHistoryBinding = workoutFragment.binding;
                    if (headerNotificationHistoryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The list is made INVISIBLE, keeping its layout space, while the result
                    // screen covers it.
                    headerNotificationHistoryBinding.getRecyclerView().setVisibility(View.INVISIBLE);
                    ResultData successData = new ResultData();
                    successData.setTitle(workoutFragment.getString(R.string.txt_congratulations));
                    successData.setSubtitle(workoutFragment.getString(R.string.txt_objective_ok));
                    successData.setType(TypeResultScreen.DOUBLE_TEXT);
                    successData.setText1(workoutFragment.getString(R.string.txt_finished_routine));
                    // The second line depends on whether the center allows members to assign
                    // workouts.
                    successData.setText2(workoutFragment.getString(((SettingsRepository) KoinJavaComponent.get(SettingsRepository.class)).getCenterSettingAndPermission().getCenterPermission().getCanMemberAssignWorkout() ? R.string.txt_now_continue : R.string.txt_now_continue_without_permission));
                    successData.setLevel(LevelResultScreen.SUCCESS);
                    // One listener instance serves both the button and the close action, so both
                    // ways out of the dialog run the same code.
                    WorkoutResultListener workoutResultListener = new WorkoutResultListener(workoutFragment);
                    successData.setListener1(workoutResultListener);
                    successData.setCloseAction(workoutResultListener);
                    ResultScreenFragment successScreen = new ResultScreenFragment();
                    successScreen.setResultData(successData);
                    successScreen.show(workoutFragment.getChildFragmentManager(), "");
                    return;
                }
            // Any kind not handled above is the loyalty screen. It shows the string value as a
            // short toast.
            default:
                LoyaltyFragment loyaltyFragment = (LoyaltyFragment) owner;
                String message = (String) value;
                int loyaltyPosition = LoyaltyFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
                Toast.makeText(loyaltyFragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * Receives each activity result. Kinds 11 and 12 and the default take an ActivityResult; kind
     * 13 takes a Uri, which may be null.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object value) {
        int kind = this.kind;
        Object owner = this.target;
        // Only kind 13 sets this. It stays null when no Uri came back.
        Unit unit = null;
        switch (kind) {
            // Booking workout. On RESULT_OK (-1) it reads the workout stored under the
            // WORKOUT_SCREEN extra and launches the reorder update. Any other result code, or a
            // result with no workout, does nothing.
            case 11:
                BookingWorkoutActivity bookingWorkoutActivity = (BookingWorkoutActivity) owner;
                ActivityResult bookingResult = (ActivityResult) value;
                int bookingFlag = BookingWorkoutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bookingWorkoutActivity, "this$0");
                if (bookingResult.getResultCode() == -1) {
                    Intent bookingIntent = bookingResult.getData();
                    // A result with no Intent data yields null, the same as a missing extra.
                    WorkoutDataDto workoutDataDto = bookingIntent != null ? (WorkoutDataDto) bookingIntent.getParcelableExtra("WORKOUT_SCREEN") : null;
                    if (workoutDataDto != null) {
                        BookingWorkoutViewModel viewModel = bookingWorkoutActivity.getViewModel();
                        viewModel.getClass();
                        // The job runs in viewModelScope, so it is cancelled when the ViewModel is
                        // cleared, not when the activity is recreated.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BookingUpdateReorderedWorkoutJob(viewModel, workoutDataDto).run(continuation));
                        return;
                    }
                    return;
                }
                return;
            // Create workout. Same flow as booking, but the update is a top-level suspend function
            // that takes the ViewModel and the workout.
            case 12:
                CreateWorkoutActivity createWorkoutActivity = (CreateWorkoutActivity) owner;
                ActivityResult createResult = (ActivityResult) value;
                int createFlag = CreateWorkoutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(createWorkoutActivity, "this$0");
                if (createResult.getResultCode() == -1) {
                    Intent createIntent = createResult.getData();
                    WorkoutDataDto createdWorkout = createIntent != null ? (WorkoutDataDto) createIntent.getParcelableExtra("WORKOUT_SCREEN") : null;
                    if (createdWorkout != null) {
                        CreateNewWorkoutViewModel createViewModel = createWorkoutActivity.getViewModel();
                        createViewModel.getClass();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(createViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateReorderWorkoutCoroutineKt.updateReorderedWorkout(createViewModel, createdWorkout, continuation));
                        return;
                    }
                    return;
                }
                return;
            // Save session. The value is the Uri of a picked image. A real Uri launches the image
            // update with the current photo actions. The CLOSE_VIEW string does nothing. A null
            // Uri shows the image-too-big toast.
            case 13:
                SaveWorkoutSessionActivity saveWorkoutSessionActivity = (SaveWorkoutSessionActivity) owner;
                Uri uri = (Uri) value;
                int saveRequestCode = SaveWorkoutSessionActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(saveWorkoutSessionActivity, "this$0");
                if (uri != null) {
                    if (!Intrinsics.areEqual(uri.toString(), "CLOSE_VIEW")) {
                        SaveToMyWorkoutsViewModel saveToMyWorkoutsViewModel = saveWorkoutSessionActivity.getViewModel();
                        PhotoSourceAction photoSourceAction = saveWorkoutSessionActivity.getSessionState();
                        // The photo actions must be set before a Uri arrives; otherwise
                        // UninitializedPropertyAccessException is thrown.
                        if (photoSourceAction == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoActions");
                            throw null;
                        }
                        saveToMyWorkoutsViewModel.getClass();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(saveToMyWorkoutsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateWorkoutImageContinuationKt.updateWorkoutImage(saveToMyWorkoutsViewModel, photoSourceAction, uri, continuation));
                    }
                    // Also set for CLOSE_VIEW, so closing the picker view shows no toast.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Toast.makeText(saveWorkoutSessionActivity, R.string.txt_image_very_big, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Any other kind is the workout viewer. On RESULT_OK (-1) it reads the reordered super
            // serie stored under SUPER_SERIE_ORDERED and passes it to an update coroutine in the
            // ViewModel's scope. Any other result does nothing.
            default:
                SeeWorkoutActivity seeWorkoutActivity = (SeeWorkoutActivity) owner;
                ActivityResult seeResult = (ActivityResult) value;
                int seeRequestCode = SeeWorkoutActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(seeWorkoutActivity, "this$0");
                if (seeResult.getResultCode() == -1) {
                    Intent seeIntent = seeResult.getData();
                    // Missing Intent data or a missing extra both give null, which skips the
                    // update.
                    WorkoutSuperSerieItem workoutSuperSerieItem = seeIntent != null ? (WorkoutSuperSerieItem) seeIntent.getParcelableExtra("SUPER_SERIE_ORDERED") : null;
                    if (workoutSuperSerieItem != null) {
                        SeeWorkoutViewModel workoutViewModel = seeWorkoutActivity.getWorkoutViewModel();
                        workoutViewModel.getClass();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(workoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateReorderedSuperSerieCoroutine(workoutViewModel, workoutSuperSerieItem).invoke(continuation));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
