/*
 * Sends finished asynchronous work back to the screen that started it. Each instance pairs an
 * integer kind with a target object, and the kind picks a switch branch in onActivityResult or
 * onChanged. That branch casts both the target and the incoming value to the types it expects. In
 * onActivityResult, kinds 13 and 14 and the default branch handle activity results: exercises
 * picked for the workout editor, the photo permission map, and the exercise chosen in the workout
 * viewer. In onChanged, kinds 0 to 11 and its default branch handle LiveData emissions for the
 * settings, shop, reservations, calendar and training screens. The same object can also serve as a
 * Twilio cancellation token that cancels a coroutine Job held as target, or as an OkHttp
 * event-listener factory that returns the target listener.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.PersonalData;
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume;
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession;
import com.zalnerix.common.entities.api.training.sessions.SessionResume;
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;
import com.zalnerix.shop.ui.fragments.MainShopFragment;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;
import com.zalnerix.workout.activities.CreateWorkoutActivity;
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity;
import com.zalnerix.workout.activities.SeeWorkoutActivity;
import com.twilio.conversations.CancellationToken;

import workout.viewmodel.AddExerciseCoroutineKt;
import workout.viewmodel.AddExercisesToSuperSerieContinuationKt;
import workout.viewmodel.SeeWorkoutViewModel;
import workout.viewmodel.CreateReplaceExerciseCoroutineKt;
import workout.viewmodel.UpdateExerciseContinuationKt;
import workout.viewmodel.UpdateSuperSerieCoroutine;
import workout.viewmodel.SaveToMyWorkoutsViewModel;
import workout.viewmodel.CreateNewWorkoutViewModel;

import animations.ViewAnimations;

import app.reservations.ui.MyReservationsFragment;
import app.clicklisteners.LoadingMessageDialogFragment;
import app.ui.binding.TimePickerDialogBinding;
import app.ui.binding.CoordinatorToolbarBinding;
import binding.FragmentSessionsTrainingBinding;
import binding.HeaderAssistantBinding;
import binding.RoutineListBinding;
import app.ui.binding2.ScreenBinding;
import app.ui.binding3.SportActivityFormBinding;
import app.workout.callbacks.ReorderListener;
import app.support.ChildFragmentAdapter;
import app.support.PhotoPermissionStatus;
import app.workout.ui4.PhotoSourceAction;
import app.shop.adapter.HighlightProductsAdapter;
import app.workout.adapter.WorkoutSessionsAdapter;
import app.workout.adapter.WorkoutExercisesAdapter;
import app.preferences.InfoMessagePreferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;


import okhttp3.Call;
import okhttp3.EventListener;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// One shared callback object: kind selects which screen's handler runs, target is that screen.
public final class OperationResultDispatcher implements Observer, ActivityResultCallback, CancellationToken, EventListener.Factory {
    /**
     * Selects the branch in both onActivityResult and onChanged. The two methods share one
     * numbering, so a value listed in only one method reaches the other's default branch, and each
     * default casts target to a different class.
     */
    public final int kind;
    /**
     * The screen or object the chosen branch acts on, cast separately in each branch. For cancel
     * it must be a Job, and for create it must be an EventListener. A mismatch with kind fails
     * with ClassCastException at the first cast.
     */
    public final Object target;

    /**
     * Stores both values as given and checks neither, so a wrong kind and target pairing shows up
     * only when a callback fires.
     */
    public OperationResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Receives an ActivityResult for kind 13 and the default branch, or a map from permission name
     * to granted flag for kind 14. Every list change is launched as a coroutine in the target's
     * view model scope, so this method returns before the workout data changes.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Non-null after the super-series step means a coroutine was already launched for the
        // result, which suppresses the plain append at the end of kind 13.
        Unit superSerieHandled;
        switch (this.kind) {
            case 13:
                CreateWorkoutActivity createWorkoutActivity = (CreateWorkoutActivity) this.target;
                ActivityResult createResult = (ActivityResult) result;
                int defaultFlag = CreateWorkoutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(createWorkoutActivity, "this$0");
                // -1 is Activity.RESULT_OK. A cancelled picker returns early here, and unlike the
                // default branch it leaves the pending exercise and super-series fields as they
                // were.
                if (createResult.getResultCode() == -1) {
                    Intent intent = createResult.getData();
                    // A missing intent or a missing extra gives null, and the branch then ends
                    // without launching anything or clearing the pending fields.
                    ArrayList newExercises = intent != null ? intent.getParcelableArrayListExtra("ADD_EXERCISES_KEY") : null;
                    if (newExercises != null) {
                        // The activity holds the super-series and the exercise the picker was
                        // opened for. Together they pick one of four launches: replace inside a
                        // super-series, add to a super-series, replace a lone exercise, or append
                        // to the workout.
                        WorkoutSuperSerieItem superSerie = createWorkoutActivity.superSerie;
                        Unit unit = null;
                        if (superSerie != null) {
                            WorkoutExerciseItem exercise = createWorkoutActivity.exercise;
                            if (exercise != null) {
                                CreateNewWorkoutViewModel viewModel = createWorkoutActivity.getViewModel();
                                // Only the first picked item replaces the pending exercise, and
                                // the other picked items are not used. CollectionsKt.first throws
                                // NoSuchElementException on an empty list.
                                Object first = CollectionsKt.first(newExercises);
                                Intrinsics.checkNotNullExpressionValue(first, "newExercises.first()");
                                viewModel.getClass();
                                // The returned Job is not kept, so nothing here can cancel or
                                // await the replacement; it runs until it ends or the view model
                                // scope is cleared.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateReplaceExerciseCoroutineKt.replaceExerciseToSuperSerie(viewModel, superSerie, exercise, (ExerciseBankItem) first, continuation));
                                unit = Unit.INSTANCE;
                            }
                            // Still null means no exercise was pending inside the super-series, so
                            // every picked item is added to it. For example, three picked items
                            // all join the super-series.
                            if (unit == null) {
                                CreateNewWorkoutViewModel viewModel2 = createWorkoutActivity.getViewModel();
                                viewModel2.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddExercisesToSuperSerieContinuationKt.addExercisesToSuperSerie(viewModel2, superSerie, newExercises, continuation));
                            }
                            // Marks the super-series path as handled whichever of the two launches
                            // ran, so the final append is skipped.
                            superSerieHandled = Unit.INSTANCE;
                        } else {
                            // Outside a super-series, superSerieHandled ends up non-null only when
                            // a lone exercise is being replaced. Otherwise it stays null, which
                            // lets the final append run.
                            WorkoutExerciseItem exercise2 = createWorkoutActivity.exercise;
                            if (exercise2 != null) {
                                CreateNewWorkoutViewModel viewModel3 = createWorkoutActivity.getViewModel();
                                Object first2 = CollectionsKt.first(newExercises);
                                Intrinsics.checkNotNullExpressionValue(first2, "newExercises.first()");
                                viewModel3.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateReplaceExerciseCoroutineKt.replaceExercise(viewModel3, exercise2, (ExerciseBankItem) first2, continuation));
                                unit = Unit.INSTANCE;
                            }
                            superSerieHandled = unit;
                        }
                        // Reached only when neither a super-series nor an exercise was pending.
                        // The whole picked list is appended to the workout as new entries.
                        if (superSerieHandled == null) {
                            CreateNewWorkoutViewModel viewModel4 = createWorkoutActivity.getViewModel();
                            viewModel4.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddExerciseCoroutineKt.addExercise(viewModel4, newExercises, continuation));
                        }
                        // The pending fields are cleared after every handled OK result that
                        // carried exercises, so the next picker result starts from the
                        // plain-append case unless the activity sets them again.
                        createWorkoutActivity.exercise = null;
                        createWorkoutActivity.superSerie = null;
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // Handles the result of a multi-permission request. Each map key is a permission
                // name and each value is its granted flag.
                SaveWorkoutSessionActivity saveWorkoutSessionActivity = (SaveWorkoutSessionActivity) this.target;
                Map map = (Map) result;
                int saveRequestCode = SaveWorkoutSessionActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(saveWorkoutSessionActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "result");
                // Collects the entries whose grant flag is false; an empty result map (an interrupted
                // request) counts as not granted.
                ArrayList deniedPermissions = new ArrayList();
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (!((Boolean) entry.getValue()).booleanValue()) {
                        deniedPermissions.add(entry);
                    }
                }
                // For example, a camera flag of true with an image-permission flag of false leaves
                // one denied entry, so allGranted is false.
                boolean allGranted = !map.isEmpty() && deniedPermissions.isEmpty();
                SaveToMyWorkoutsViewModel saveViewModel = saveWorkoutSessionActivity.getViewModel();
                if (allGranted) {
                    // On full grant the stored status is reset to PERMISSIONS_NOT_CONSULTED, and
                    // then the photo action chosen before the request is carried out.
                    saveViewModel.updatePermissionsGranted(PhotoPermissionStatus.PERMISSIONS_NOT_CONSULTED);
                    PhotoSourceAction photoSourceAction = saveWorkoutSessionActivity.getSessionState();
                    // A null action is reported as an uninitialized photoActions property, so the
                    // session state must be set before this permission result arrives.
                    if (photoSourceAction == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoActions");
                        throw null;
                    } else if (photoSourceAction == PhotoSourceAction.TakePhotoAction) {
                        // Creates an image file, stores its content Uri on the activity, and
                        // passes that same Uri to the take-picture launcher.
                        File imageFile = files.ImageFilesKt.createImageFile(saveWorkoutSessionActivity);
                        saveWorkoutSessionActivity.setPhotoUri(files.ImageFilesKt.getImageUri(saveWorkoutSessionActivity, imageFile));
                        saveWorkoutSessionActivity.getTakePictureLauncher().launch(saveWorkoutSessionActivity.getPhotoUri());
                        return;
                    } else {
                        saveWorkoutSessionActivity.getRequestPermissionLauncher().launch("image/*");
                        return;
                    }
                }
                // Picks the image-read permission name for the running API level:
                // READ_MEDIA_IMAGES from API 33 onward, READ_EXTERNAL_STORAGE below it.
                String imagesPermission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                // A rationale of true for either the image permission or the camera means the user
                // can still be asked again, which is stored as a revocable denial. False for both
                // is stored as a permanent denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(saveWorkoutSessionActivity, imagesPermission) || ActivityCompat.shouldShowRequestPermissionRationale(saveWorkoutSessionActivity, "android.permission.CAMERA")) {
                    saveViewModel.updatePermissionsGranted(PhotoPermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED);
                    return;
                } else {
                    saveViewModel.updatePermissionsGranted(PhotoPermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT);
                    return;
                }
            default:
                // Default activity-result branch for the workout viewer. The returned exercise
                // updates either the pending super-series or that single exercise.
                SeeWorkoutActivity seeWorkoutActivity = (SeeWorkoutActivity) this.target;
                ActivityResult seeResult = (ActivityResult) result;
                int seeRequestCode = SeeWorkoutActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(seeWorkoutActivity, "this$0");
                // Only RESULT_OK (-1) triggers an update. Any other code still falls through to
                // the field reset at the end of this branch.
                if (seeResult.getResultCode() == -1) {
                    Intent intent2 = seeResult.getData();
                    // A missing intent or extra skips the update, but the pending fields below are
                    // still cleared.
                    WorkoutExerciseItem workoutExerciseItem = intent2 != null ? (WorkoutExerciseItem) intent2.getParcelableExtra("EXERCISE_SELECTED_KEY") : null;
                    if (workoutExerciseItem != null) {
                        WorkoutSuperSerieItem superSerie2 = seeWorkoutActivity.superSerie;
                        Unit unit2 = null;
                        // With a super-series pending, the picked exercise updates that
                        // super-series. With none pending, unit2 stays null and the exercise is
                        // updated on its own instead.
                        if (superSerie2 != null) {
                            SeeWorkoutViewModel workoutViewModel = seeWorkoutActivity.getWorkoutViewModel();
                            workoutViewModel.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(workoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateSuperSerieCoroutine(workoutViewModel, superSerie2, workoutExerciseItem).update(continuation));
                            unit2 = Unit.INSTANCE;
                        }
                        if (unit2 == null) {
                            SeeWorkoutViewModel workoutViewModel2 = seeWorkoutActivity.getWorkoutViewModel();
                            workoutViewModel2.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(workoutViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateExerciseContinuationKt.updateExercise(workoutViewModel2, workoutExerciseItem, continuation));
                        }
                    }
                }
                // Unlike kind 13, the pending exercise and super-series are cleared after every
                // result, including a cancelled one.
                seeWorkoutActivity.exercise = null;
                seeWorkoutActivity.superSerie = null;
                return;
        }
    }

    /**
     * Passing null as the cause makes the Job use its default CancellationException, and
     * cancellation also reaches any child coroutines of that Job.
     */
    @Override // com.twilio.conversations.CancellationToken
    public final void cancel() {
        // Cancelling forwards the target, which must be a Job, to UnsentMessageImpl.a.
        ((Job) this.target).cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * Returns the same target listener for every Call without looking at the call, so every call
     * built with this factory reports to one EventListener and shares its state.
     */
    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        return (EventListener) this.target;
    }

    /**
     * Handles one LiveData emission for the screen picked by kind. The value's type depends on the
     * kind and is cast unchecked, and most branches end a loading view before showing data or an
     * error.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The catch below rethrows the very same throwable, so errors such as an uninitialized
        // binding still reach the caller with their original type.
        try {
            switch (this.kind) {
                // Any emission hides the loading layout. A null binding means the view is not
                // available and is raised as an uninitialized-property error.
                case 0:
                    NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = (NotificationNoticesSettingsFragment) this.target;
                    String noticesResult = (String) value;
                    int noticesIndex = NotificationNoticesSettingsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
                    sharedbinding.FragmentNotificationNoticesSettingsBinding noticesBinding = notificationNoticesSettingsFragment.binding;
                    if (noticesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    noticesBinding.loadingLayout.setVisibility(View.GONE);
                    return;
                case 1:
                    PersonalInformationSettingsFragment personalInformationSettingsFragment = (PersonalInformationSettingsFragment) this.target;
                    PersonalData personalData = (PersonalData) value;
                    int personalPosition = PersonalInformationSettingsFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
                    // The adapter may be null; dismiss is called only when one is set, and the
                    // personal data is reloaded in either case.
                    ChildFragmentAdapter childFragmentAdapter = personalInformationSettingsFragment.getTabsAdapter();
                    if (childFragmentAdapter != null) {
                        childFragmentAdapter.dismiss();
                    }
                    // The screen shows the birth date and gender the view model reads from the stored settings.
                    personalInformationSettingsFragment.getViewModel().loadPersonalInformation();
                    return;
                // A null product set leaves the screen as it is. Otherwise the subtitle becomes
                // the highlights title, and the list gets an adapter built from the products, the
                // fragment as listener and the currency from the view model.
                case 2:
                    MainShopFragment mainShopFragment = (MainShopFragment) this.target;
                    ShopHighlightsProducts shopHighlightsProducts = (ShopHighlightsProducts) value;
                    int shopUnset = MainShopFragment.UNSET;
                    Intrinsics.checkNotNullParameter(mainShopFragment, "this$0");
                    if (shopHighlightsProducts != null) {
                        HeaderAssistantBinding headerAssistantBinding = mainShopFragment.binding;
                        if (headerAssistantBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String highlightsTitle = mainShopFragment.getString(R.string.txt_highlights);
                        headerAssistantBinding.subtitleText.setText(highlightsTitle);
                        HeaderAssistantBinding headerAssistantBinding2 = mainShopFragment.binding;
                        // Fixed size tells RecyclerView that adapter changes never change the
                        // list's own dimensions, so it can skip a full relayout on item updates.
                        if (headerAssistantBinding2 != null) {
                            ((RecyclerView) headerAssistantBinding2.listContainer).setHasFixedSize(true);
                            // A new adapter is built on every non-null emission and replaces the
                            // previous one instead of updating it in place.
                            HeaderAssistantBinding headerAssistantBinding3 = mainShopFragment.binding;
                            if (headerAssistantBinding3 != null) {
                                ((RecyclerView) headerAssistantBinding3.listContainer).setAdapter(new HighlightProductsAdapter(shopHighlightsProducts, mainShopFragment, mainShopFragment.getViewModel().getCurrencyProvider().getCurrency()));
                                Unit shopUnit = Unit.INSTANCE;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                // The emitted value is a string resource id for an error message. It is resolved
                // to text and passed to the pending loading-dialog listener, and it is dropped
                // when no listener is pending.
                case 3:
                    MyReservationsFragment myReservationsFragment = (MyReservationsFragment) this.target;
                    Integer resource = (Integer) value;
                    int reservationsPosition = MyReservationsFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
                    LoadingMessageDialogFragment.LoadingMessageListener loadingMessageListener = myReservationsFragment.pendingCallback;
                    if (loadingMessageListener != null) {
                        Intrinsics.checkNotNullExpressionValue(resource, "resource");
                        // getString throws Resources.NotFoundException if the emitted id does not
                        // name a string resource.
                        String errorMessage = myReservationsFragment.getString(resource.intValue());
                        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(resource)");
                        loadingMessageListener.onError(errorMessage);
                        return;
                    }
                    return;
                case 4:
                    CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = (CalendarExerciseListDetailsFragment) this.target;
                    Exercise exercise = (Exercise) value;
                    int zeroIndex = CalendarExerciseListDetailsFragment.ZERO_INDEX;
                    Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment, "this$0");
                    // The loading helper is dismissed before anything else, so the spinner closes
                    // on both success and failure.
                    ChildFragmentAdapter childFragmentAdapter2 = calendarExerciseListDetailsFragment.loadingUtil;
                    if (childFragmentAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                        throw null;
                    }
                    childFragmentAdapter2.dismiss();
                    // Stays null when the emission is null or the adapter is not yet set, and both
                    // cases show the generic error toast.
                    Unit exerciseUpdated = null;
                    if (exercise != null) {
                        WorkoutExercisesAdapter workoutExercisesAdapter = calendarExerciseListDetailsFragment.getAdapter();
                        if (workoutExercisesAdapter != null) {
                            workoutExercisesAdapter.updateExercise(exercise);
                            exerciseUpdated = Unit.INSTANCE;
                        }
                    }
                    if (exerciseUpdated == null) {
                        Toast.makeText(calendarExerciseListDetailsFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 5:
                    RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = (RegisterActivityLogsInCalendarDetailsFragment) this.target;
                    Boolean observationsSaved = (Boolean) value;
                    int detailsIndex = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
                    // The Boolean is unboxed before any check, and the saving flag is read just
                    // after.
                    boolean booleanValue = observationsSaved.booleanValue();
                    // Both outcomes clear this flag before touching the progress bar. Only the
                    // first result after a save started in edit mode changes the views, and later
                    // results find the flag false.
                    AtomicBoolean atomicBoolean = registerActivityLogsInCalendarDetailsFragment.isSaving();
                    // Failure always shows the toast. In edit mode with a save in progress it also
                    // hides the updating progress bar.
                    if (!booleanValue) {
                        Toast.makeText(registerActivityLogsInCalendarDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                        if (registerActivityLogsInCalendarDetailsFragment.getNavArgs().getArgs().isEdition() && atomicBoolean.get()) {
                            atomicBoolean.set(false);
                            SportActivityFormBinding sportActivityFormBinding = registerActivityLogsInCalendarDetailsFragment.binding;
                            if (sportActivityFormBinding != null) {
                                sportActivityFormBinding.pbUpdatingObservations.setVisibility(View.GONE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        return;
                    } else if (registerActivityLogsInCalendarDetailsFragment.getNavArgs().getArgs().isEdition() && atomicBoolean.get()) {
                        atomicBoolean.set(false);
                        SportActivityFormBinding sportActivityFormBinding2 = registerActivityLogsInCalendarDetailsFragment.binding;
                        if (sportActivityFormBinding2 != null) {
                            sportActivityFormBinding2.pbUpdatingObservations.setVisibility(View.GONE);
                            SportActivityFormBinding sportActivityFormBinding3 = registerActivityLogsInCalendarDetailsFragment.binding;
                            if (sportActivityFormBinding3 != null) {
                                sportActivityFormBinding3.ivResultObservations.setVisibility(View.VISIBLE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        return;
                    }
                case 6:
                    RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = (RegisterActivityLogsInCalendarFragment) this.target;
                    Boolean logsSaved = (Boolean) value;
                    int logsIndex = RegisterActivityLogsInCalendarFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarFragment, "this$0");
                    // The content overlay is hidden before branching, so both outcomes remove it.
                    ScreenBinding screenBinding = registerActivityLogsInCalendarFragment.binding;
                    if (screenBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) screenBinding.content).setVisibility(View.GONE);
                    Intrinsics.checkNotNullExpressionValue(logsSaved, "result");
                    // Success closes the host activity; failure keeps the screen and shows the
                    // training error dialog.
                    if (logsSaved.booleanValue()) {
                        Activity logsActivity = registerActivityLogsInCalendarFragment.getActivity();
                        if (logsActivity != null) {
                            logsActivity.finish();
                            return;
                        }
                        return;
                    }
                    // On failure the overlay is hidden again and the training error dialog opens
                    // in the child fragment manager, with the generic title and message strings.
                    ScreenBinding screenBinding2 = registerActivityLogsInCalendarFragment.binding;
                    if (screenBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) screenBinding2.content).setVisibility(View.GONE);
                    dialogs.TrainingErrorDialogKt.showTrainingErrorDialog(registerActivityLogsInCalendarFragment.requireContext(), registerActivityLogsInCalendarFragment.getChildFragmentManager(), registerActivityLogsInCalendarFragment.getString(R.string.txt_something_didnt_go_well), registerActivityLogsInCalendarFragment.getString(R.string.txt_ops));
                    return;
                case 7:
                    ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment = (ObsaLinExerciseDetailsFragment) this.target;
                    Boolean trainingSaved = (Boolean) value;
                    int obsaLinIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(obsaLinExerciseDetailsFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(trainingSaved, "result");
                    // A saved training logs an analytics event, may navigate to training, sends a
                    // close broadcast, and finishes the activity, in that order.
                    if (trainingSaved.booleanValue()) {
                        FirebaseAnalytics.getInstance(obsaLinExerciseDetailsFragment.requireContext()).logEvent("View_Training_Workout02", null);
                        NavController navController = obsaLinExerciseDetailsFragment.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        NavDestination currentDestination = navController.getCurrentDestination();
                        // navigate with an action that the current destination cannot reach throws
                        // IllegalArgumentException. The id check runs the action only from the
                        // self-training exercise details destination.
                        if (currentDestination != null && R.id.self_training_exercise_details == currentDestination.getId()) {
                            navController.navigate(R.id.nav_to_training, null, null);
                        }
                        // Sends an intent with this fixed action to registered receivers before
                        // this activity finishes.
                        Context broadcastContext = obsaLinExerciseDetailsFragment.getActivity();
                        if (broadcastContext != null) {
                            broadcastContext.sendBroadcast(new Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"));
                        }
                        Activity trainingActivity = obsaLinExerciseDetailsFragment.getActivity();
                        if (trainingActivity != null) {
                            trainingActivity.finish();
                            return;
                        }
                        return;
                    }
                    // On failure the progress overlay is hidden and the exercise list fades back
                    // in, then a long toast reports the generic error.
                    RoutineListBinding obsaLinContentBinding = obsaLinExerciseDetailsFragment.binding;
                    if (obsaLinContentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) obsaLinContentBinding.progress).setVisibility(View.GONE);
                    RoutineListBinding obsaLinContentBinding2 = obsaLinExerciseDetailsFragment.binding;
                    if (obsaLinContentBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = obsaLinContentBinding2.recyclerObsaLinContent;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerObsaLinContent");
                    // The fade-in starts and the list is made visible in the same pass, so the
                    // list appears through the animation and not all at once.
                    recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                    recyclerView.setVisibility(View.VISIBLE);
                    Toast.makeText(obsaLinExerciseDetailsFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    return;
                // Three outcomes. True finishes the activity. False restores the buttons and shows
                // the training error dialog. Null, or true with no attached activity, restores the
                // buttons and shows a short toast.
                case 8:
                    AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment = (AddOrReplaceSportDetailFragment) this.target;
                    Boolean sportSaved = (Boolean) value;
                    int sportDefault = AddOrReplaceSportDetailFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(addOrReplaceSportDetailFragment, "this$0");
                    Unit sportHandled = null;
                    // sportHandled stays null for a null emission and for true when getActivity
                    // returns null; both reach the fallback toast below.
                    if (sportSaved != null) {
                        if (sportSaved.booleanValue()) {
                            Activity sportActivity = addOrReplaceSportDetailFragment.getActivity();
                            if (sportActivity != null) {
                                sportActivity.finish();
                                sportHandled = Unit.INSTANCE;
                            }
                        } else {
                            addOrReplaceSportDetailFragment.showButtonLayout();
                            dialogs.TrainingErrorDialogKt.showTrainingErrorDialog(addOrReplaceSportDetailFragment.requireContext(), addOrReplaceSportDetailFragment.getChildFragmentManager(), addOrReplaceSportDetailFragment.getString(R.string.txt_something_didnt_go_well), addOrReplaceSportDetailFragment.getString(R.string.txt_ops));
                            sportHandled = Unit.INSTANCE;
                        }
                    }
                    if (sportHandled == null) {
                        addOrReplaceSportDetailFragment.showButtonLayout();
                        Toast.makeText(addOrReplaceSportDetailFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 9:
                    SessionsTrainingFragment sessionsTrainingFragment = (SessionsTrainingFragment) this.target;
                    SessionResume sessionResume = (SessionResume) value;
                    int sessionsIndex = SessionsTrainingFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(sessionsTrainingFragment, "this$0");
                    // The loading view and the pull-to-refresh spinner are both stopped first, so
                    // they end whether or not a resume arrived.
                    FragmentSessionsTrainingBinding sessionsBinding = sessionsTrainingFragment.binding;
                    if (sessionsBinding != null) {
                        sessionsBinding.loading.setVisibility(View.GONE);
                        FragmentSessionsTrainingBinding sessionsBinding2 = sessionsTrainingFragment.binding;
                        if (sessionsBinding2 != null) {
                            sessionsBinding2.toolbar.setRefreshing(false);
                            // A null resume shows the generic error toast and leaves the current
                            // list adapter in place.
                            if (sessionResume != null) {
                                MemberWorkoutResume memberWorkoutResume = sessionResume.getMemberWorkoutResume();
                                List<MemberWorkoutSession> memberWorkoutSessions = sessionResume.getMemberWorkoutSessions();
                                // The date setting from the regional configuration in settings is
                                // passed to the adapter together with the resume, the session list
                                // and the fragment's session listener.
                                String date = sessionsTrainingFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                                SessionsTrainingFragment.SessionListener sessionListener = sessionsTrainingFragment.getSessionListener();
                                WorkoutSessionsAdapter adapter = new WorkoutSessionsAdapter(memberWorkoutResume, memberWorkoutSessions, sessionListener, date);
                                // The new adapter is stored on the fragment before it is attached
                                // to the list, so the fragment field and the list always hold the
                                // same adapter.
                                sessionsTrainingFragment.viewBinding = adapter;
                                FragmentSessionsTrainingBinding sessionsBinding3 = sessionsTrainingFragment.binding;
                                if (sessionsBinding3 != null) {
                                    sessionsBinding3.progress.setAdapter(adapter);
                                    FragmentSessionsTrainingBinding sessionsBinding4 = sessionsTrainingFragment.binding;
                                    if (sessionsBinding4 != null) {
                                        // Fades the sessions list in with the shared fade-in
                                        // animation, using the given label for the view.
                                        ViewAnimations.startAnimation(sessionsBinding4.progress, "binding.recyclerTrainingSessions", R.anim.anim_fade_in, 0);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Toast.makeText(sessionsTrainingFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                case 10:
                    WorkoutFragment workoutFragment = (WorkoutFragment) this.target;
                    Exercise exercise2 = (Exercise) value;
                    int firstIndex = WorkoutFragment.FIRST_INDEX;
                    Intrinsics.checkNotNullParameter(workoutFragment, "this$0");
                    // Mirrors kind 4, but removes the emitted exercise from the workout list. The
                    // loading helper is dismissed first in every case.
                    ChildFragmentAdapter childFragmentAdapter3 = workoutFragment.loadingUtil;
                    if (childFragmentAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                        throw null;
                    }
                    childFragmentAdapter3.dismiss();
                    Unit exerciseRemoved = null;
                    if (exercise2 != null) {
                        WorkoutExercisesAdapter workoutExercisesAdapter2 = workoutFragment.adapter;
                        if (workoutExercisesAdapter2 != null) {
                            workoutExercisesAdapter2.removeExercise(exercise2);
                            exerciseRemoved = Unit.INSTANCE;
                        }
                    }
                    // A null exercise or a missing adapter shows the generic error toast instead
                    // of changing the list.
                    if (exerciseRemoved == null) {
                        Toast.makeText(workoutFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 11:
                    WorkoutDetailsFragment workoutDetailsFragment = (WorkoutDetailsFragment) this.target;
                    Boolean workoutDeleted = (Boolean) value;
                    int detailsRequestCode = WorkoutDetailsFragment.DEFAULT_REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(workoutDetailsFragment, "this$0");
                    try {
                        Intrinsics.checkNotNullExpressionValue(workoutDeleted, "it");
                        // True means the workout was deleted: any dialog queue is dismissed and
                        // the screen goes back as if the back button were pressed. False shows the
                        // generic error toast.
                        if (workoutDeleted.booleanValue()) {
                            ChildFragmentAdapter childFragmentAdapter4 = workoutDetailsFragment.getDialogQueue();
                            if (childFragmentAdapter4 != null) {
                                childFragmentAdapter4.dismiss();
                            }
                            ComponentActivity detailsActivity = workoutDetailsFragment.getActivity();
                            if (detailsActivity != null) {
                                detailsActivity.onBackPressed();
                                return;
                            }
                            return;
                        }
                        Toast.makeText(workoutDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (NullPointerException e) {
                        Toast.makeText(workoutDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                // Every kind not listed above lands here. The value is a message string, dismiss
                // is called on the pager adapter when it is set, and the message is shown as a
                // short toast.
                default:
                    DalvoTixFragment dalvoTixFragment = (DalvoTixFragment) this.target;
                    String message = (String) value;
                    int defaultState = DalvoTixFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(dalvoTixFragment, "this$0");
                    ChildFragmentAdapter childFragmentAdapter5 = dalvoTixFragment.pagerAdapter;
                    if (childFragmentAdapter5 != null) {
                        childFragmentAdapter5.dismiss();
                    }
                    // A null message throws NullPointerException here, before any toast is shown.
                    Intrinsics.checkNotNullExpressionValue(message, "it");
                    Toast.makeText(dalvoTixFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached. It only lets
            // the catch block end without returning a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable (e.g. a checked ParseException) unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is, keeping its class and stack trace.
        throw (T) thrown;
    }
}
