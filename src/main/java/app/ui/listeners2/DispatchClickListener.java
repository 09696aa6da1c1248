/*
 * Routes a click to one of thirty behaviours, so a single View.OnClickListener class can serve
 * many screens and view holders. The constructor stores an integer kind and a target object, and
 * onClick casts the target to the type that kind expects and works only through that object. Most
 * branches simply forward to the target: they dismiss a dialog, press back, call a listener or
 * start work in a view model. A few carry real logic: navigation that fires only from a known
 * current destination, the image crop request, the weight date picker, the booking row expand
 * toggle, sign-up form validation and height conversion. Branches share no state, and the one rule
 * callers must keep is that each kind is paired with a non-null target of the matching type.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.chat.ui.components.ToolbarConversationComponent;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallFragment;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.health.ui.fragments.WeightDetailsFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;
import com.zalnerix.login.fragment.ResetPasswordFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.login.fragment.VerifyEmailFragment;

import app.animation.CallbackHideListener;
import app.clicklisteners.InfoDialog;
import app.diary.GenerateButtonViewHolder;
import app.diary.listeners.PollAction;
import app.diary.listeners.PollActionListener;
import app.diary2.HeaderComponent;
import app.diary2.TrainingPlanDiaryComponent;
import app.diary2.YourDiaryComponent;
import app.listing.holders.ProfessionalsViewHolder;
import app.login.CheckEmailTask;
import app.login.EmailValidationCoroutineKt;
import app.login.SignUpViewModel;
import app.notifications.history.NotificationHistoryDelegate;
import app.notifications.history.ShowMoreViewHolder;
import app.support.ChildFragmentAdapter;
import app.support.ShapeConstants;
import com.zalnerix.diary.databinding.ComponentTrainingPlanBinding;
import app.ui.list.BookingViewHolder;
import app.ui.notification.NotificationFragment;
import chat.viewmodels.ScheduledVideoCallViewModel;
import dialogs.ChangeProfilePictureDialog;
import dialogs.DialogResultListener;
import databinding.FragmentManualRegisterWeightBinding;
import utils.ImageFileUtils;
import app.ui.binding.FragmentRegisterBinding;
import login.binding.StepsHeightFragmentBinding;
import login.listeners.ActionStepsHeightToSignUpTermsConditions;
import login.listeners.LoginFragment;
import login.listeners.RegisterFragment;
import signup.selector.CenterSelectorFragment;
import com.zalnerix.commonfunctions.databinding.ActivityEditImageBinding;
import ui.components.HeaderAssistantConfig;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Instances hold no mutable state, so one instance can stay attached to a view and handle every
 * click on it.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case; any other value,
     * negative ones included, runs the default branch, which expects a ChangeProfilePictureDialog.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch. It must be an instance of the type that branch casts to, or
     * the click fails with ClassCastException. A null target fails the Kotlin null check in every
     * branch except kind 0, which fails on the perform call instead.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a mismatched kind and target only surfaces on the first click.
     */
    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view is ignored and every branch acts only through target. Each branch ends in
     * its own return, so exactly one branch runs per click.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0 is the generic hook: the target object supplies its own action.
            case 0:
                ((ClickAction) obj).perform();
                return;
            case 1:
                MainCenterFragment mainCenterFragment = (MainCenterFragment) obj;
                int mainCenterCode = MainCenterFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(mainCenterFragment, "this$0");
                NavController mainCenterNavController = mainCenterFragment.navController;
                // An unset navController throws here, before the current destination is read.
                if (mainCenterNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination mainCenterDestination = mainCenterNavController.getCurrentDestination();
                boolean isOnMainCenter = false;
                // The wallet opens only while the main center screen is current. A second quick
                // tap arrives after the first navigation has already changed the destination, so
                // it does nothing instead of stacking a second wallet screen.
                if (mainCenterDestination != null && R.id.main_center == mainCenterDestination.getId()) {
                    isOnMainCenter = true;
                }
                if (isOnMainCenter) {
                    mainCenterNavController.navigate(R.id.nav_to_wallet, null, null);
                    return;
                }
                return;
            case 2:
                ToolbarConversationComponent toolbarComponent = (ToolbarConversationComponent) obj;
                int toolbarDefaultValue = ToolbarConversationComponent.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(toolbarComponent, "this$0");
                ToolbarConversationComponent.BackClickListener backClickListener = toolbarComponent.listener;
                // The back listener is optional; when none is set, the tap is swallowed.
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                    return;
                }
                return;
            case 3:
                ScheduledVideoCallFragment scheduledVideoCallFragment = (ScheduledVideoCallFragment) obj;
                int scheduledDefaultValue = ScheduledVideoCallFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(scheduledVideoCallFragment, "this$0");
                Number idStaffAssignTask = scheduledVideoCallFragment.getNavArgs().getBookingAction().getIdStaffAssignTask();
                // A booking action without a staff id leaves nothing to fetch, so the tap is
                // ignored. Otherwise the id is unboxed to an int for fetchDataAccess.
                if (idStaffAssignTask != null) {
                    int intValue = idStaffAssignTask.intValue();
                    ScheduledVideoCallViewModel scheduledViewModel = scheduledVideoCallFragment.getViewModel();
                    scheduledViewModel.getClass();
                    scheduledViewModel.fetchDataAccess(intValue);
                    return;
                }
                return;
            case 4:
                VideoCallFragment videoCallFragment = (VideoCallFragment) obj;
                int videoCallDefaultIndex = VideoCallFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoCallFragment, "this$0");
                // Each tap toggles the audio state through the call presenter. This listener keeps
                // no record of whether audio is on or off.
                videoCallFragment.getCallPresenter().changeAudioState();
                return;
            case 5:
                ProfessionalsViewHolder professionalsViewHolder = (ProfessionalsViewHolder) obj;
                Intrinsics.checkNotNullParameter(professionalsViewHolder, "this$0");
                // The delegate decides how the professional categories are shown; the holder only
                // forwards the tap.
                professionalsViewHolder.getDelegate().showProfessionalCategories();
                return;
            case 6:
                // Kinds 6, 8 and 20 behave alike: each one only dismisses its dialog-style target.
                InfoDialog infoDialogToDismiss = (InfoDialog) obj;
                int infoDialogCode = InfoDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(infoDialogToDismiss, "this$0");
                infoDialogToDismiss.dismiss();
                return;
            case 7:
                HeaderAssistantConfig headerAssistantConfig = (HeaderAssistantConfig) obj;
                Intrinsics.checkNotNullParameter(headerAssistantConfig, "$headerAssistantConfig");
                // invoke() runs the callback stored in the config, so the config alone decides
                // what the right icon does.
                headerAssistantConfig.getOnClickRightIcon().invoke();
                return;
            case 8:
                NotificationFragment notificationFragment = (NotificationFragment) obj;
                int notificationStable = NotificationFragment.stable;
                Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
                notificationFragment.dismiss();
                return;
            case 9:
                EditImageActivity editImageActivity = (EditImageActivity) obj;
                int editImageDefaultIndex = EditImageActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
                ActivityEditImageBinding progressBinding = editImageActivity.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress view is shown first, so it is visible while the asynchronous crop
                // below is running.
                progressBinding.sixthView.setVisibility(View.VISIBLE);
                // A new image file is created on every tap, and its content Uri becomes the crop
                // destination, so repeated taps write to separate files.
                Uri outputUri = ImageFileUtils.INSTANCE.getUriForFile(editImageActivity, ImageFileUtils.INSTANCE.createImageFile(editImageActivity));
                int cropType = editImageActivity.imageAction;
                // 0 stands for no crop type selected
                int cropTypeCase = cropType == 0 ? -1 : cropType;
                // Types 1 and 2 take the sized path at the bottom. Type 3 and every other value
                // take one of two branches that make the same call with 0 for both width and
                // height; 0 becomes -1 above and lands in the second of those. For example,
                // imageAction 2 asks for 600 by 600, while 3 and 0 both ask for no size.
                if (cropTypeCase != 1 && cropTypeCase != 2) {
                    if (cropTypeCase != 3) {
                        ActivityEditImageBinding defaultCropBinding = editImageActivity.binding;
                        if (defaultCropBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CropImageView defaultCropImageView = defaultCropBinding.secondLayout;
                        Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.JPEG;
                        Intrinsics.checkNotNullExpressionValue(defaultCropImageView, "cropImageView");
                        // JPEG at quality 90 with 0 for both the requested width and height,
                        // written to outputUri.
                        defaultCropImageView.croppedImageAsync(defaultCompressFormat, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, outputUri);
                        return;
                    }
                    ActivityEditImageBinding thirdCropBinding = editImageActivity.binding;
                    if (thirdCropBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CropImageView thirdCropImageView = thirdCropBinding.secondLayout;
                    Bitmap.CompressFormat thirdCompressFormat = Bitmap.CompressFormat.JPEG;
                    Intrinsics.checkNotNullExpressionValue(thirdCropImageView, "cropImageView");
                    // Identical to the call above: type 3 gets the same unsized request as the
                    // fallback.
                    thirdCropImageView.croppedImageAsync(thirdCompressFormat, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, outputUri);
                    return;
                }
                ActivityEditImageBinding sizedCropBinding = editImageActivity.binding;
                if (sizedCropBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView sizedCropImageView = sizedCropBinding.secondLayout;
                Bitmap.CompressFormat sizedCompressFormat = Bitmap.CompressFormat.JPEG;
                Intrinsics.checkNotNullExpressionValue(sizedCropImageView, "cropImageView");
                // Sized crop: the request asks the cropper to fit the JPEG inside a 600 by 600 box
                // with RESIZE_INSIDE, still at quality 90.
                sizedCropImageView.croppedImageAsync(sizedCompressFormat, 90, 600, 600, CropImageView.RequestSizeOptions.RESIZE_INSIDE, outputUri);
                return;
            case 10:
                PollActionListener customPollAction = (PollActionListener) obj;
                int generateButtonViewType = GenerateButtonViewHolder.viewType;
                Intrinsics.checkNotNullParameter(customPollAction, "$customPollAction");
                // The skip control reports SKIP_POLLS to the captured listener, and the holder
                // does nothing else with the tap.
                customPollAction.onPollAction(PollAction.SKIP_POLLS);
                return;
            case 11:
                HeaderComponent headerComponent = (HeaderComponent) obj;
                Intrinsics.checkNotNullParameter(headerComponent, "this$0");
                // This branch does not check the current destination, so it navigates to settings
                // from wherever the controller currently is.
                headerComponent.navController.navigate(R.id.nav_to_settings, null, null);
                return;
            case 12:
                TrainingPlanDiaryComponent trainingPlanComponent = (TrainingPlanDiaryComponent) obj;
                Intrinsics.checkNotNullParameter(trainingPlanComponent, "this$0");
                NavController trainingNavController = trainingPlanComponent.getNavController();
                Intrinsics.checkNotNullParameter(trainingNavController, "<this>");
                NavDestination trainingDestination = trainingNavController.getCurrentDestination();
                boolean isOnDiary = false;
                // Workout creation opens only from the main diary screen. The analytics event
                // below is logged on every tap, whether or not navigation happened.
                if (trainingDestination != null && R.id.main_diary == trainingDestination.getId()) {
                    isOnDiary = true;
                }
                if (isOnDiary) {
                    trainingNavController.navigate(R.id.nav_to_create_workout, null, null);
                }
                ComponentTrainingPlanBinding chartCardBinding = trainingPlanComponent.binding;
                if (chartCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The analytics instance is obtained from the binding root's context, so an unset
                // binding throws before the event can be logged.
                Context context = chartCardBinding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EntrenoLibre", null);
                return;
            case 13:
                YourDiaryComponent yourDiaryComponent = (YourDiaryComponent) obj;
                Intrinsics.checkNotNullParameter(yourDiaryComponent, "this$0");
                NavController diaryNavController = yourDiaryComponent.getNavController();
                Intrinsics.checkNotNullParameter(diaryNavController, "<this>");
                NavDestination diaryDestination = diaryNavController.getCurrentDestination();
                boolean isOnYourDiary = false;
                // Same guard as the training plan card: timetable booking opens only while the
                // main diary screen is current. This branch logs no event.
                if (diaryDestination != null && R.id.main_diary == diaryDestination.getId()) {
                    isOnYourDiary = true;
                }
                if (isOnYourDiary) {
                    diaryNavController.navigate(R.id.nav_to_timetable_booking, null, null);
                    return;
                }
                return;
            case 14:
                DietLOPDFragment dietFragment = (DietLOPDFragment) obj;
                int dietDefaultValue = DietLOPDFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                // finish() closes the whole hosting activity rather than popping one fragment. A
                // detached fragment has no activity, and the tap does nothing.
                Activity activity = dietFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 15:
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) obj;
                Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
                // onBackPressed() goes through the activity's normal back handling, so what closes
                // depends on the back stack. A detached fragment has no activity, and nothing
                // happens.
                ComponentActivity generateDietActivity = generateDietFragment.getActivity();
                if (generateDietActivity != null) {
                    generateDietActivity.onBackPressed();
                    return;
                }
                return;
            case 16:
                ManualRegisterWeightFragment manualWeightFragment = (ManualRegisterWeightFragment) obj;
                int manualWeightInitialValue = ManualRegisterWeightFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(manualWeightFragment, "this$0");
                Context pickerContext = manualWeightFragment.getContext();
                // Without a context, meaning the fragment is not attached, no picker can be built,
                // so the tap is ignored.
                if (pickerContext != null) {
                    // The calendar starts at the current date. It keeps that date when parsing
                    // gives null or fails.
                    Calendar calendar = Calendar.getInstance();
                    FragmentManualRegisterWeightBinding weightBinding = manualWeightFragment.binding;
                    if (weightBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String dateText = String.valueOf(weightBinding.getEtHealthDateInformation().getText());
                    // The date pattern comes from the regional configuration and is applied with
                    // the default locale, so the picker opens on the date already shown in the
                    // field. Empty or malformed text throws ParseException.
                    String date = manualWeightFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(date, "format");
                    Date parsedDate;
                    try {
                        parsedDate = new SimpleDateFormat(date, Locale.getDefault()).parse(dateText);
                    } catch (ParseException e) {
                        // A parse failure falls back to today.
                        parsedDate = null;
                    }
                    if (parsedDate != null) {
                        calendar.setTime(parsedDate);
                    }
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                    // zero-based, which is the form DatePickerDialog expects, and the chosen date
                    // goes to the fragment's dateSetListener.
                    new DatePickerDialog(pickerContext, R.style.StyleDatePicker, manualWeightFragment.dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5)).show();
                    return;
                }
                return;
            case 17:
                WeightDetailsFragment weightDetailsFragment = (WeightDetailsFragment) obj;
                Intrinsics.checkNotNullParameter(weightDetailsFragment, "this$0");
                // The controller is looked up from the fragment's nav host. Settings opens only
                // while the weight details screen is current, so a repeated tap after navigation
                // is ignored.
                NavController weightNavController = androidx.navigation.fragment.NavHostFragment.findNavController(weightDetailsFragment);
                if (weightNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination weightDestination = weightNavController.getCurrentDestination();
                boolean isOnWeightDetails = false;
                if (weightDestination != null && R.id.fragment_weight_details == weightDestination.getId()) {
                    isOnWeightDetails = true;
                }
                if (isOnWeightDetails) {
                    weightNavController.navigate(R.id.nav_to_settings, null, null);
                    return;
                }
                return;
            case 18:
                HealthTestActivity healthTestActivity = (HealthTestActivity) obj;
                int healthTestDefaultIndex = HealthTestActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(healthTestActivity, "this$0");
                // The activity hides its snackbar; this branch only forwards the tap.
                healthTestActivity.hideSnackbar();
                return;
            case 19:
                RecyclerView.ViewHolder holder = (BookingViewHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                View itemView = holder.itemView;
                LinearLayout bookingDetailContent = (LinearLayout) itemView.findViewById(R.id.ly_booking_detail_content);
                // Visibility 0 is View.VISIBLE, so a visible detail panel collapses, and an
                // invisible or gone one expands.
                if (bookingDetailContent.getVisibility() == 0) {
                    Context contentContext = bookingDetailContent.getContext();
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(contentContext, R.anim.anim_fade_out);
                    // Collapsing only starts the fade-out and never changes the panel's visibility
                    // here. Hiding the panel therefore relies on the CallbackHideListener attached
                    // to the animation. The arrow rotates left to match.
                    fadeOutAnimation.setAnimationListener(new CallbackHideListener(bookingDetailContent, null));
                    bookingDetailContent.startAnimation(fadeOutAnimation);
                    ImageView arrowView = (ImageView) itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.findView….iv_booking_detail_arrow)");
                    ImageView collapseArrow = arrowView;
                    collapseArrow.startAnimation(AnimationUtils.loadAnimation(collapseArrow.getContext(), R.anim.anim_rotate_left));
                    return;
                }
                // Expanding starts the fade-in and then sets the panel VISIBLE, so the animation
                // plays on a shown view. The arrow rotates right, the reverse of the collapse.
                bookingDetailContent.startAnimation(AnimationUtils.loadAnimation(bookingDetailContent.getContext(), R.anim.anim_fade_in));
                bookingDetailContent.setVisibility(View.VISIBLE);
                ImageView expandArrowView = (ImageView) itemView.findViewById(R.id.iv_booking_detail_arrow);
                Intrinsics.checkNotNullExpressionValue(expandArrowView, "holder.itemView.findView….iv_booking_detail_arrow)");
                ImageView expandArrow = expandArrowView;
                expandArrow.startAnimation(AnimationUtils.loadAnimation(expandArrow.getContext(), R.anim.anim_rotate_right));
                return;
            case 20:
                CenterSelectorFragment centerSelectorFragment = (CenterSelectorFragment) obj;
                int centerSelectorIndex = CenterSelectorFragment.INDEX_NONE;
                Intrinsics.checkNotNullParameter(centerSelectorFragment, "this$0");
                centerSelectorFragment.dismiss();
                return;
            case 21:
                CreateNewPasswordFragment createPasswordFragment = (CreateNewPasswordFragment) obj;
                int createPasswordFlags = CreateNewPasswordFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(createPasswordFragment, "this$0");
                // Same back behaviour as the diet generation screen: back is pressed on the
                // hosting activity only if the fragment is attached.
                ComponentActivity createPasswordActivity = createPasswordFragment.getActivity();
                if (createPasswordActivity != null) {
                    createPasswordActivity.onBackPressed();
                    return;
                }
                return;
            case 22:
                LoginFragment loginFragment = (LoginFragment) obj;
                int loginInitialIndex = LoginFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                NavController loginNavController = loginFragment.navController;
                if (loginNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // An empty bundle is passed as the navigation arguments.
                Bundle bundle = new Bundle();
                NavDestination loginDestination = loginNavController.getCurrentDestination();
                // NavController throws for an action unknown to the current destination. Checking
                // getAction first turns a second tap, made after the first has already left login,
                // into a no-op.
                if (loginDestination != null && loginDestination.getAction(R.id.action_login_resetPasswordFragment) != null) {
                    loginNavController.navigate(R.id.action_login_resetPasswordFragment, bundle, null);
                }
                // The recover-password event is logged whether or not navigation happened.
                // requireContext() throws if the fragment is detached.
                FirebaseAnalytics.getInstance(loginFragment.requireContext()).logEvent("Evnt_Btn_Recover_Password", null);
                return;
            case 23:
                RegisterFragment registerFragment = (RegisterFragment) obj;
                int registerDefaultPosition = RegisterFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // Every field is checked on every tap, without stopping at the first failure, so
                // all error messages update together. The form is submitted only when the email,
                // password, NIF and center checks all pass.
                FragmentRegisterBinding registerBinding = registerFragment.binding;
                if (registerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Email and NIF text are read once, up front, and these copies are the values that
                // get validated and sent.
                String email = String.valueOf(registerBinding.emailInput.getText());
                registerBinding = registerFragment.binding;
                if (registerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String nif = String.valueOf(registerBinding.nifInput.getText());
                Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}");
                Intrinsics.checkNotNullExpressionValue(emailPattern, "compile(pattern)");
                Matcher emailMatcher = emailPattern.matcher(email);
                Intrinsics.checkNotNullExpressionValue(emailMatcher, "nativePattern.matcher(input)");
                Matcher emailMatch = !emailMatcher.find(0) ? null : emailMatcher;
                String emailValue;
                if (emailMatch != null) {
                    emailValue = emailMatch.group();
                    Intrinsics.checkNotNullExpressionValue(emailValue, "matchResult.group()");
                } else {
                    emailValue = null;
                }
                boolean isEmailValid;
                // No match, or an empty one, marks the email invalid and sets the error. A valid
                // email clears any earlier error.
                if (emailValue == null || emailValue.length() == 0) {
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registerBinding.emailInputLayout.setError(registerFragment.getString(R.string.error_email));
                    isEmailValid = false;
                } else {
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registerBinding.emailInputLayout.setError(null);
                    isEmailValid = true;
                }
                registerBinding = registerFragment.binding;
                if (registerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String password = String.valueOf(registerBinding.passwordInput.getText());
                boolean isPasswordValid;
                // matches() requires the whole password to fit: 8 to 15 characters, with at least
                // one digit and at least one letter. "abc12345" passes, "abcdefgh" fails because
                // it has no digit, and a 16-character password fails on length.
                if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(password).matches()) {
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registerBinding.passwordInputLayout.setError(null);
                    isPasswordValid = true;
                } else {
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registerBinding.passwordInputLayout.setError(registerFragment.getString(R.string.txt_format_password_not_valid));
                    isPasswordValid = false;
                }
                registerBinding = registerFragment.binding;
                if (registerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The center error is set or cleared from getSelectedCenter() alone. A null center
                // also blocks submission at the final check.
                registerBinding.centerInputLayout.setError(registerFragment.getSelectedCenter() == null ? registerFragment.getString(R.string.txt_must_center_selected) : null);
                registerBinding = registerFragment.binding;
                if (registerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An empty NIF is allowed; a filled one may only hold letters, digits, dashes and spaces
                boolean isNifValid = true;
                // The length check reads the input field itself, while the pattern runs on the
                // text captured earlier. "12345678Z" and "12 345-678" pass. "1234.5" fails because
                // the anchored pattern rejects the dot.
                if (registerBinding.nifInput.length() > 0) {
                    Pattern nifPattern = Pattern.compile("^[A-Za-z0-9\\-\\s]+$");
                    Intrinsics.checkNotNullExpressionValue(nifPattern, "compile(pattern)");
                    Matcher nifMatcher = nifPattern.matcher(nif);
                    Intrinsics.checkNotNullExpressionValue(nifMatcher, "nativePattern.matcher(input)");
                    Matcher nifMatch = !nifMatcher.find(0) ? null : nifMatcher;
                    String nifValue;
                    if (nifMatch != null) {
                        nifValue = nifMatch.group();
                        Intrinsics.checkNotNullExpressionValue(nifValue, "matchResult.group()");
                    } else {
                        nifValue = null;
                    }
                    if (nifValue == null || nifValue.length() == 0) {
                        registerBinding = registerFragment.binding;
                        if (registerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        registerBinding.nifInputLayout.setError(registerFragment.getString(R.string.txt_input_characters_not_allowed_in_nif));
                        isNifValid = false;
                    }
                }
                // The NIF error is cleared whenever the NIF counts as valid, and an empty field
                // always does.
                if (isNifValid) {
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registerBinding.nifInputLayout.setError(null);
                }
                // The non-null assertion on the selected center below relies on this condition,
                // which has just checked it.
                if (isEmailValid && isPasswordValid && isNifValid && registerFragment.getSelectedCenter() != null) {
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Once hidden, the register button cannot be tapped again while the check
                    // below runs. Nothing in this branch shows it again.
                    registerBinding.registerButton.setVisibility(View.GONE);
                    registerBinding = registerFragment.binding;
                    if (registerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SignUpViewModel signUpViewModel = registerFragment.getViewModel();
                    CentersToRegisterItem centersToRegisterItem = registerFragment.getSelectedCenter();
                    Intrinsics.checkNotNull(centersToRegisterItem);
                    String publicToken = centersToRegisterItem.getPublicToken();
                    signUpViewModel.getClass();
                    Intrinsics.checkNotNullParameter(publicToken, "centerToken");
                    // validateEmail runs in the view model's scope with the full email text and
                    // the center's public token. It is cancelled when that view model is cleared,
                    // not when this fragment's view is destroyed.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(signUpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EmailValidationCoroutineKt.validateEmail(signUpViewModel, email, publicToken, continuation));
                    return;
                }
                return;
            case 24:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) obj;
                Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
                ComponentActivity resetPasswordActivity = resetPasswordFragment.getActivity();
                if (resetPasswordActivity != null) {
                    resetPasswordActivity.onBackPressed();
                    return;
                }
                return;
            case 25:
                StepsDateBirthdayFragment birthdayFragment = (StepsDateBirthdayFragment) obj;
                int birthdayDefaultIndex = StepsDateBirthdayFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(birthdayFragment, "this$0");
                // The dialog text is built from four string resources, with the last slot left
                // null. The dialog is shown on the child fragment manager under the tag
                // INFO_DATA_REQUEST.
                InfoDataModel infoDataModel = new InfoDataModel(birthdayFragment.getString(R.string.txt_information_label), birthdayFragment.getString(R.string.txt_requested_data), birthdayFragment.getString(R.string.txt_requested_data_explain), birthdayFragment.getString(R.string.txt_i_understand), null);
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.setInfoData(infoDataModel);
                infoDialog.show(birthdayFragment.getChildFragmentManager(), "INFO_DATA_REQUEST");
                return;
            case 26:
                StepsHeightFragment stepsHeightFragment = (StepsHeightFragment) obj;
                int stepsHeightDefaultValue = StepsHeightFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
                // Any NumberFormatException from the parsing below lands in the catch and shows
                // the height error. Empty feet text and a field holding only a dot both trigger
                // it.
                try {
                    double heightValue;
                    // The center's unit setting picks the input: imperial reads and converts feet
                    // and inches, and metric reads centimetres as they are.
                    if (stepsHeightFragment.getViewModel().getCenterInfo().isImperialMetric()) {
                        StepsHeightFragmentBinding imperialBinding = stepsHeightFragment.binding;
                        if (imperialBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // In both fields commas become dots, minus signs are dropped, and the text
                        // is trimmed. Inches are twelfths of a foot, and empty inches count as 0.
                        String feetText = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(String.valueOf(imperialBinding.feetInput.getText()), ",", ".", false), "-", "", false)).toString();
                        String inchesText = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(String.valueOf(imperialBinding.inchesInput.getText()), ",", ".", false), "-", "", false)).toString();
                        // The height in feet is divided and rounded up. 5 feet 10 inches is about
                        // 5.833 feet, and 5.833 / 0.03280839895013123 is about 177.8, which rounds up to 178.
                        heightValue = Math.ceil((Double.parseDouble(feetText) + (inchesText.length() == 0 ? 0d : Double.parseDouble(inchesText)) / 12d) / 0.03280839895013123d);
                    } else {
                        StepsHeightFragmentBinding metricBinding = stepsHeightFragment.binding;
                        if (metricBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Commas become dots and minus signs are removed, so "170,5" parses as
                        // 170.5 and "-170" as 170.
                        heightValue = Double.parseDouble(StringsKt.replace(StringsKt.replace(String.valueOf(metricBinding.centimetersInput.getText()), ",", ".", false), "-", "", false));
                    }
                    // The cast truncates toward zero, so 170.9 cm becomes 170. The imperial value
                    // is already whole after ceil.
                    int height = (int) heightValue;
                    kotlin.ranges.IntRange heightRange = ShapeConstants.INSTANCE.getIntBounds();
                    int minHeight = heightRange.getFirst();
                    // The bounds are inclusive at both ends. A value outside them shows the error,
                    // and nothing is stored in the registration data.
                    if (height > heightRange.getLast() || minHeight > height) {
                        stepsHeightFragment.showHeightError();
                    } else {
                        StepsHeightFragmentBinding heightBinding = stepsHeightFragment.binding;
                        if (heightBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // All three error layouts are cleared, so an earlier error from either
                        // unit system disappears.
                        heightBinding.heightInputLayout.setError(null);
                        heightBinding.feetInputLayout.setError(null);
                        heightBinding.inchesInputLayout.setError(null);
                        NavController heightNavController = stepsHeightFragment.navController;
                        if (heightNavController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        RegisterData registerData = stepsHeightFragment.getViewModel().getRegisterData();
                        // The height is written into the registration data held by the view model,
                        // and that same object then travels in the navigation action together with
                        // the center info.
                        registerData.setHeight(height);
                        CenterRegisterInfo centerInfo = stepsHeightFragment.getViewModel().getCenterInfo();
                        Intrinsics.checkNotNullParameter(centerInfo, "centerToken");
                        ActionStepsHeightToSignUpTermsConditions actionWeightHeightToTermConditions = new ActionStepsHeightToSignUpTermsConditions(registerData, centerInfo);
                        NavDestination heightDestination = heightNavController.getCurrentDestination();
                        // Navigation happens only if the current destination owns this action, so
                        // a repeated tap after leaving the height step does nothing.
                        if (heightDestination != null && heightDestination.getAction(R.id.action_steps_height_to_sign_up_terms_conditions) != null) {
                            heightNavController.navigate(actionWeightHeightToTermConditions);
                        }
                    }
                    return;
                } catch (NumberFormatException e) {
                    stepsHeightFragment.showHeightError();
                    return;
                }
            case 27:
                VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) obj;
                Intrinsics.checkNotNullParameter(verifyEmailFragment, "this$0");
                ChildFragmentAdapter childFragmentAdapter = verifyEmailFragment.adapter;
                // The adapter may be absent, in which case nothing is shown, but the email check
                // below still starts.
                if (childFragmentAdapter != null) {
                    childFragmentAdapter.show();
                }
                app.login.VerifyViewModel verifyViewModel = verifyEmailFragment.getViewModel();
                verifyViewModel.getClass();
                // Each tap launches a new CheckEmailTask in the view model's scope, built on that
                // view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(verifyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CheckEmailTask(verifyViewModel).run(continuation));
                return;
            case 28:
                NotificationHistoryDelegate delegate = (NotificationHistoryDelegate) obj;
                int showMoreViewType = ShowMoreViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(delegate, "$delegate");
                // The delegate's click handler decides what "show more" loads; the holder only
                // forwards the tap.
                delegate.getOnClickDelegate().onShowMoreClicked();
                return;
            default:
                // The default branch covers every kind not listed above. When no result listener
                // is set on the dialog, the tap has no effect.
                ChangeProfilePictureDialog profilePictureDialog = (ChangeProfilePictureDialog) obj;
                int profilePictureCode = ChangeProfilePictureDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(profilePictureDialog, "this$0");
                DialogResultListener dialogResultListener = profilePictureDialog.listener;
                if (dialogResultListener != null) {
                    dialogResultListener.onPositiveClick();
                    return;
                }
                return;
        }
    }
}
