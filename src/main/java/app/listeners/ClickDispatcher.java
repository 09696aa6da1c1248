/*
 * Turns one View.OnClickListener class into many different click handlers: the integer action
 * given at construction picks a branch in onClick, and the target object given with it is what
 * that branch acts on. Each branch casts target to the type it expects, checks it is not null,
 * then calls into it to open a dialog, navigate, finish or back out of an activity, dismiss a
 * dialog, check a password form, or write a preference. Numbered cases 0 to 28 have their own
 * branch, and every other value runs the default branch. The action and the target must be chosen
 * as a matching pair, because a wrong target type only fails with ClassCastException when the view
 * is clicked, not when the listener is built. The only state is the two final fields, so instances
 * share nothing.
 */
package app.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallFragment;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.common.ui.activities.WebViewActivity;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;
import com.zalnerix.health.ui.fragments.WeighFragment;
import com.zalnerix.health.ui.fragments.WeightDetailsFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.login.fragment.VerifyEmailFragment;

import app.login.ChangePasswordViewModel;
import com.zalnerix.login.fragment.LoginFormEventsKt;
import app.login.SendNewEmailTask;
import app.login.VerifyViewModel;

import app.ui.binding.OptionItemBinding;
import com.zalnerix.diary.databinding.ComponentTrainingPlanBinding;
import app.support.ChildFragmentAdapter;
import app.listing.holders.ProfessionalsViewHolder;
import app.healthtest.viewmodel.ProgressProfileViewModel;
import app.healthtest.HealthTestRepository;
import app.notifications.history.HeaderViewHolder;
import app.notifications.history.NotificationHistoryDelegate;
import app.diary2.HeaderComponent;
import app.diary2.TrainingPlanDiaryComponent;
import app.diary.GenerateButtonViewHolder;
import app.clicklisteners.FeeAndCreditsThreeButtonDialog;
import app.diary.listeners.PollAction;
import app.diary.listeners.PollActionListener;
import app.testdata.HeaderTestData;
import ui.components.HeaderAssistantConfig;
import com.zalnerix.commonfunctions.databinding.ActivityEditImageBinding;
import signup.selector.CountryPhoneCodeFragment;
import dialogs.AppFitDialogFragment;
import dialogs.ChangeProfilePictureDialog;
import dialogs.DialogResultListener;
import login.listeners.CountryCodeSelectedListener;
import login.RegisterFlowState;
import login.listeners.RegisterFragment;
import register.StepsGenderDirections;
import databinding.CreateNewPasswordContentBinding;
import app.preferences.InfoMessagePreferences;

import kotlin.Unit;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavDestination;
import kotlin.text.StringsKt;

// Shared click listener; the action index selects which screen's handler runs on the target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object the selected branch works on. Its runtime type must match the cast in that
     * action's case; action 7, for example, needs a WebViewActivity. The listener holds it
     * strongly, so it stays reachable for as long as a view keeps this listener.
     */
    public final Object target;
    /**
     * Picks the branch in onClick. Values 0 to 28 each have their own case; any other value,
     * negatives included, goes to the default branch, which expects a ChangeProfilePictureDialog.
     */
    public final int action;

    /**
     * The action comes first and the target second. Neither is checked here, so a wrong pairing
     * only shows up at the first click.
     */
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends with return, break or a throw, so at most one handler runs per click.
        // A break simply reaches the end of the method.
        switch (this.action) {
            case 0:
                // Action 0 opens a date picker that starts on the day the week selector has
                // selected.
                CalendarWeekSelector calendarWeekSelector = (CalendarWeekSelector) this.target;
                int i = CalendarWeekSelector.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(calendarWeekSelector, "this$0");
                // If no day is selected yet, the branch breaks and the click does nothing.
                Calendar dateModel = calendarWeekSelector.getDaySelected();
                if (dateModel != null) {
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Both Calendar
                    // and DatePickerDialog count months from 0, so a selected day in March is
                    // passed as month 2. The selector is passed as the date listener, so the date
                    // the user picks comes back to it.
                    new DatePickerDialog(calendarWeekSelector.getContext(), calendarWeekSelector, dateModel.get(1), dateModel.get(2),
                            dateModel.get(5)).show();
                    return;
                }
                break;
            case 1:
                BottomBarSendMessageComponent bottomBarSendMessageComponent = (BottomBarSendMessageComponent) this.target;
                int value = BottomBarSendMessageComponent.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bottomBarSendMessageComponent, "this$0");
                // Action 1 resets the attached files through the optional send-message listener.
                // With no listener set, the click is ignored.
                BottomBarSendMessageComponent.SendMessageListener sendMessageListener = bottomBarSendMessageComponent.listener;
                if (sendMessageListener != null) {
                    sendMessageListener.onFilesReset();
                    return;
                }
                break;
            case 2:
                VideoCallComponent.VideoCallComponentConfig videoCallConfig = (VideoCallComponent.VideoCallComponentConfig) this.target;
                int i2 = VideoCallComponent.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(videoCallConfig, "$config");
                // Action 2 calls the config's cancel callback and passes it the room id stored in
                // the same config, so the callback does not need to capture the room itself.
                videoCallConfig.getCancelListener().invoke(videoCallConfig.getIdRoom());
                return;
            case 3:
                ScheduledVideoCallFragment scheduledVideoCallFragment = (ScheduledVideoCallFragment) this.target;
                int i3 = ScheduledVideoCallFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(scheduledVideoCallFragment, "this$0");
                // Action 3 acts like the back button. If the fragment is not attached, getActivity
                // returns null and nothing happens.
                ComponentActivity activity = scheduledVideoCallFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                break;
            case 4:
                VideoCallFragment videoCallFragment = (VideoCallFragment) this.target;
                int value2 = VideoCallFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoCallFragment, "this$0");
                // Action 4 asks the call presenter to disconnect. There is no null guard, so the
                // presenter must be available when the button can be clicked.
                videoCallFragment.getCallPresenter().disconnect();
                return;
            case 5:
                ProfessionalsViewHolder professionalsViewHolder = (ProfessionalsViewHolder) this.target;
                Intrinsics.checkNotNullParameter(professionalsViewHolder, "this$0");
                // Action 5 hands the click to the view holder's delegate, which shows the
                // professional categories.
                professionalsViewHolder.getDelegate().showProfessionalCategories();
                return;
            case 6:
                DialogFragment fragment = (FeeAndCreditsThreeButtonDialog) this.target;
                int value4 = FeeAndCreditsThreeButtonDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Action 6 closes the fee and credits dialog without any other effect.
                fragment.dismiss();
                return;
            case 7:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                int i5 = WebViewActivity.MEMBERSHIP_FLAG;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                // Action 7 finishes the web view activity, which returns to whatever screen is
                // below it.
                webViewActivity.finish();
                return;
            case 8:
                HeaderAssistantConfig headerAssistantConfig = (HeaderAssistantConfig) this.target;
                Intrinsics.checkNotNullParameter(headerAssistantConfig, "$headerAssistantConfig");
                // Action 8 runs the edit-photo callback that comes with the assistant header
                // config.
                headerAssistantConfig.getOnClickEditPhoto().invoke();
                return;
            case 9:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                int i6 = EditImageActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
                // Action 9 needs the binding to be set. If it is still null, the click throws
                // UninitializedPropertyAccessException instead of failing silently.
                ActivityEditImageBinding activityEditImageBinding = editImageActivity.binding;
                if (activityEditImageBinding != null) {
                    // Each click asks the second layout to rotate the image by another 90.
                    activityEditImageBinding.secondLayout.rotateImage(90);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 10:
                PollActionListener pollActionListener = (PollActionListener) this.target;
                int i7 = GenerateButtonViewHolder.viewType;
                Intrinsics.checkNotNullParameter(pollActionListener, "$customPollAction");
                // Action 10 sends SEND_POLL to the custom poll listener it was given.
                pollActionListener.onPollAction(PollAction.SEND_POLL);
                return;
            case 11:
                HeaderComponent headerComponent = (HeaderComponent) this.target;
                Intrinsics.checkNotNullParameter(headerComponent, "this$0");
                // Action 11 navigates to the QR destination with no arguments and no navigation
                // options.
                headerComponent.navController.navigate(R.id.nav_to_qr, null, null);
                return;
            case 12:
                TrainingPlanDiaryComponent trainingPlanDiaryComponent = (TrainingPlanDiaryComponent) this.target;
                Intrinsics.checkNotNullParameter(trainingPlanDiaryComponent, "this$0");
                NavController navController = trainingPlanDiaryComponent.getNavController();
                Intrinsics.checkNotNullParameter(navController, "<this>");
                // Action 12 only navigates when the current destination is the main diary. From
                // any other destination the training action may not exist, and navigate would then
                // throw IllegalArgumentException.
                NavDestination currentDestination = navController.getCurrentDestination();
                boolean onMainDiary = false;
                if (currentDestination != null && R.id.main_diary == currentDestination.getId()) {
                    onMainDiary = true;
                }
                if (onMainDiary) {
                    navController.navigate(R.id.nav_to_training, null, null);
                }
                // The analytics event is logged whether or not navigation happened. A binding that
                // is still null throws only after any navigation has already been started.
                ComponentTrainingPlanBinding chartCardBinding = trainingPlanDiaryComponent.binding;
                if (chartCardBinding != null) {
                    Context context = chartCardBinding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                    FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 13:
                DietLOPDFragment dietLOPDFragment = (DietLOPDFragment) this.target;
                int value5 = DietLOPDFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");
                // Action 13 finishes the hosting activity if the fragment is attached, and
                // otherwise does nothing.
                Activity activity2 = dietLOPDFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            case 14:
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) this.target;
                Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
                // Action 14 leaves all the diet generation work to the fragment.
                generateDietFragment.generateDiet();
                return;
            case 15:
                ExternalActivityFragment externalActivityFragment = (ExternalActivityFragment) this.target;
                Intrinsics.checkNotNullParameter(externalActivityFragment, "this$0");
                // Action 15 reads the booking URL from the shared view model. What happens next
                // depends on whether the URL is present and what it points to.
                String url = externalActivityFragment.getSharedViewModel().getBookingAction().getUrl();
                Unit unit;
                if (url != null) {
                    // Both checks are case-sensitive substring tests for the two Zoom URL
                    // prefixes. A Zoom URL is opened outside the app with ACTION_VIEW, using only
                    // the text before the first space, so an entry made of a link, a space and
                    // extra text opens just the link.
                    if (StringsKt.contains(url, "https://zoom.us", false) || StringsKt.contains(url, "https://us02web.zoom.us", false)) {
                        externalActivityFragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringsKt.split(url, new String[]{" "}, false, 0).get(0))));
                    } else {
                        // Any other URL opens in the in-app web view. It is passed under the
                        // URL_CUSTOM key, read again from the view model rather than taken from
                        // the local variable.
                        NavController navController2 = androidx.navigation.fragment.NavHostFragment.findNavController(externalActivityFragment);
                        if (navController2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("URL_CUSTOM", externalActivityFragment.getSharedViewModel().getBookingAction().getUrl());
                        NavDestination currentDestination2 = navController2.getCurrentDestination();
                        // Navigation only happens from the external activity destination, so a tap
                        // after the screen has already moved on does nothing.
                        if (currentDestination2 != null && R.id.external_activity == currentDestination2.getId()) {
                            navController2.navigate(R.id.nav_to_webview, bundle, null);
                        }
                    }
                    // The unit marker only records that a URL was present. If navigation is
                    // skipped, no error is shown.
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // The error toast appears only when the booking action has no URL at all.
                if (unit == null) {
                    Toast.makeText(externalActivityFragment.requireContext(), externalActivityFragment.getString(R.string.txt_external_activities_url_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 16:
                WeighFragment weighFragment = (WeighFragment) this.target;
                int value7 = WeighFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(weighFragment, "this$0");
                // Action 16 finishes the hosting activity if the weigh fragment is attached.
                Activity activity3 = weighFragment.getActivity();
                if (activity3 != null) {
                    activity3.finish();
                    return;
                }
                return;
            case 17:
                WeightDetailsFragment weightDetailsFragment = (WeightDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(weightDetailsFragment, "this$0");
                // Action 17 shows the pager adapter only if one exists, but reloads the weight
                // details in every case.
                ChildFragmentAdapter viewPagerAdapter = weightDetailsFragment.pagerAdapter;
                if (viewPagerAdapter != null) {
                    viewPagerAdapter.show();
                }
                weightDetailsFragment.getDetailsViewModel().loadDetails();
                return;
            case 18:
                HeaderTestData headerTestData = (HeaderTestData) this.target;
                Intrinsics.checkNotNullParameter(headerTestData, "$data");
                // Action 18 passes the confirmation to the listener stored in the header test
                // data.
                headerTestData.getListener().onConfirm();
                return;
            case 19:
                HealthTestActivity healthTestActivity = (HealthTestActivity) this.target;
                int indexDefault = HealthTestActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(healthTestActivity, "this$0");
                // Action 19 turns off the info message for the current health test type by writing
                // false to that type's preference key, then hides the snackbar.
                ProgressProfileViewModel instanceprogressProfileViewModel = healthTestActivity.getViewModel();
                ProgressProfileOptionsType typeProgressProfileOption = healthTestActivity.getHealthTestViewModel().getHealthTestArguments().getTypeHealthTest();
                instanceprogressProfileViewModel.getClass();
                Intrinsics.checkNotNullParameter(typeProgressProfileOption, "type");
                // Ordinals 3 to 10 each map to one key, but not in key order: 3 maps to key1, 4 to
                // key6, 5 to key7, 6 to key2, 7 to key3, 8 to key4, 9 to key5 and 10 to key8. Any
                // other ordinal writes nothing but still hides the snackbar. Reordering the enum
                // constants changes which key gets cleared.
                switch (typeProgressProfileOption.ordinal()) {
                    case 3:
                        HealthTestRepository healthTestRepository = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences = healthTestRepository.getInfoMessagePreferences();
                        // apply saves the change to disk in the background, so the click never
                        // waits on storage.
                        preferences.preferences.edit().putBoolean(preferences.key1, false).apply();
                        break;
                    case 4:
                        HealthTestRepository healthTestRepository2 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences2 = healthTestRepository2.getInfoMessagePreferences();
                        preferences2.preferences.edit().putBoolean(preferences2.key6, false).apply();
                        break;
                    case 5:
                        HealthTestRepository healthTestRepository3 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences3 = healthTestRepository3.getInfoMessagePreferences();
                        preferences3.preferences.edit().putBoolean(preferences3.key7, false).apply();
                        break;
                    case 6:
                        HealthTestRepository healthTestRepository4 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences4 = healthTestRepository4.getInfoMessagePreferences();
                        preferences4.preferences.edit().putBoolean(preferences4.key2, false).apply();
                        break;
                    case 7:
                        HealthTestRepository healthTestRepository5 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences5 = healthTestRepository5.getInfoMessagePreferences();
                        preferences5.preferences.edit().putBoolean(preferences5.key3, false).apply();
                        break;
                    case 8:
                        HealthTestRepository healthTestRepository6 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences6 = healthTestRepository6.getInfoMessagePreferences();
                        preferences6.preferences.edit().putBoolean(preferences6.key4, false).apply();
                        break;
                    case 9:
                        HealthTestRepository healthTestRepository7 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences7 = healthTestRepository7.getInfoMessagePreferences();
                        preferences7.preferences.edit().putBoolean(preferences7.key5, false).apply();
                        break;
                    case 10:
                        HealthTestRepository healthTestRepository8 = instanceprogressProfileViewModel.getHealthTestRepository();
                        InfoMessagePreferences preferences8 = healthTestRepository8.getInfoMessagePreferences();
                        preferences8.preferences.edit().putBoolean(preferences8.key8, false).apply();
                        break;
                }
                // The snackbar is hidden after the switch, so it closes whatever type was matched.
                healthTestActivity.hideSnackbar();
                return;
            case 20:
                DialogFragment dialogFragment = (CountryPhoneCodeFragment) this.target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Action 20 closes the country phone code picker.
                dialogFragment.dismiss();
                return;
            case 21:
                // Action 21 validates the new-password form and only asks for the password change
                // once both checks pass. Each time it touches the binding it checks it again, and
                // throws if the binding is null.
                CreateNewPasswordFragment createNewPasswordFragment = (CreateNewPasswordFragment) this.target;
                int i9 = CreateNewPasswordFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(createNewPasswordFragment, "this$0");
                OptionItemBinding passwordBinding = createNewPasswordFragment.binding;
                if (passwordBinding != null) {
                    CharSequence text = ((CreateNewPasswordContentBinding) passwordBinding.iconView).getEtLoginNewPassword().getText();
                    final String password = String.valueOf(text);
                    // The pattern needs 8 to 15 characters, with at least one digit and at least
                    // one ASCII letter. "abc12345" passes, "abcdefgh" fails because it has no
                    // digit, "a1" is too short, and a 16-character value fails.
                    if (!java.util.regex.Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(password).matches()) {
                        OptionItemBinding optionItemBinding = createNewPasswordFragment.binding;
                        if (optionItemBinding != null) {
                            ((CreateNewPasswordContentBinding) optionItemBinding.iconView).getEtLoginNewPasswordLayout().setError(createNewPasswordFragment.getString(R.string.txt_sign_up_password_explain));
                            OptionItemBinding optionItemBinding2 = createNewPasswordFragment.binding;
                            if (optionItemBinding2 != null) {
                                ((Button) optionItemBinding2.cardView).setEnabled(false);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        OptionItemBinding optionItemBinding3 = createNewPasswordFragment.binding;
                        if (optionItemBinding3 != null) {
                            // The new password is read from the field again here and compared with
                            // the repeat field.
                            CharSequence text2 = ((CreateNewPasswordContentBinding) optionItemBinding3.iconView).getEtLoginNewPassword().getText();
                            String enteredPassword = String.valueOf(text2);
                            OptionItemBinding optionItemBinding4 = createNewPasswordFragment.binding;
                            if (optionItemBinding4 != null) {
                                CharSequence text3 = ((CreateNewPasswordContentBinding) optionItemBinding4.iconView).getEtLoginRepeatNewPassword().getText();
                                String repeatedPassword = String.valueOf(text3);
                                // The comparison is exact and case-sensitive, so "Abc12345" and
                                // "abc12345" do not match.
                                if (Intrinsics.areEqual(enteredPassword, repeatedPassword)) {
                                    OptionItemBinding optionItemBinding5 = createNewPasswordFragment.binding;
                                    if (optionItemBinding5 != null) {
                                        ((CreateNewPasswordContentBinding) optionItemBinding5.iconView).getEtLoginRepeatNewPasswordLayout().setError(null);
                                        // The child adapter is shown only if one exists, and this
                                        // happens before the change request is made.
                                        ChildFragmentAdapter appFitViewPagerAdapter = createNewPasswordFragment.getChildAdapter();
                                        if (appFitViewPagerAdapter != null) {
                                            appFitViewPagerAdapter.show();
                                        }
                                        ChangePasswordViewModel viewModel = createNewPasswordFragment.getViewModel();
                                        OptionItemBinding optionItemBinding6 = createNewPasswordFragment.binding;
                                        if (optionItemBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        String newPassword = String.valueOf(((CreateNewPasswordContentBinding) optionItemBinding6.iconView).getEtLoginNewPassword().getText());
                                        viewModel.getClass();
                                        // requireArguments throws if the fragment has no
                                        // arguments. If TEMP_TOKEN is missing, String.valueOf
                                        // turns the null into the text "null", and that text is
                                        // what gets sent as the token.
                                        viewModel.changePassword(String.valueOf(createNewPasswordFragment.requireArguments().getString(LoginFormEventsKt.TEMP_TOKEN)), newPassword);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    OptionItemBinding optionItemBinding7 = createNewPasswordFragment.binding;
                                    if (optionItemBinding7 != null) {
                                        ((CreateNewPasswordContentBinding) optionItemBinding7.iconView).getEtLoginRepeatNewPasswordLayout().setError(createNewPasswordFragment.getString(R.string.txt_passwords_do_not_match));
                                        OptionItemBinding optionItemBinding8 = createNewPasswordFragment.binding;
                                        if (optionItemBinding8 != null) {
                                            ((Button) optionItemBinding8.cardView).setEnabled(false);
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 22:
                RegisterFragment registerFragment = (RegisterFragment) this.target;
                int i10 = RegisterFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // Action 22 opens a new country code picker each time. Its selection callback is
                // tied to the register fragment.
                CountryCodeSelectedListener countryCodeSelectedListener = new CountryCodeSelectedListener(registerFragment);
                CountryPhoneCodeFragment countryPhoneCodeFragment = new CountryPhoneCodeFragment();
                countryPhoneCodeFragment.onCountrySelected = countryCodeSelectedListener;
                // Using the child fragment manager ties the picker's lifecycle to the register
                // fragment. The tag lets it be found later by name.
                countryPhoneCodeFragment.show(registerFragment.getChildFragmentManager(), "COUNTRY_CODE_SELECTOR");
                return;
            case 23:
                SignUpTermsConditionsFragment signUpTermsConditionsFragment = (SignUpTermsConditionsFragment) this.target;
                int value10 = SignUpTermsConditionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
                // Action 23 leaves sending the registration to the fragment.
                signUpTermsConditionsFragment.sendRegistration();
                return;
            case 24:
                StepsGenderFragment stepsGenderFragment = (StepsGenderFragment) this.target;
                int value11 = StepsGenderFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
                // Action 24 needs the fragment's navController to be set, and throws if it is
                // still null.
                NavController navController3 = stepsGenderFragment.navController;
                if (navController3 != null) {
                    RegisterData inAppRegisterState = stepsGenderFragment.getViewModel().getRegisterData();
                    // The register data carries gender 0 into the directions built just below,
                    // together with the center info.
                    inAppRegisterState.setGender(0);
                    CenterRegisterInfo centerInfo = stepsGenderFragment.getViewModel().getCenterInfo();
                    Intrinsics.checkNotNullParameter(centerInfo, "centerToken");
                    StepsGenderDirections directions = new StepsGenderDirections(inAppRegisterState, centerInfo);
                    NavDestination currentDestination3 = navController3.getCurrentDestination();
                    // The app navigates only if the current destination has the
                    // gender-to-birthdate action. After the first tap the destination has changed,
                    // so a quick second tap finds no action and does nothing.
                    if ((currentDestination3 != null ? currentDestination3.getAction(R.id.action_steps_gender_to_steps_birthdate) : null) != null) {
                        navController3.navigate(directions);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            case 25:
                Fragment heightFragment = (StepsHeightFragment) this.target;
                int value12 = StepsHeightFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(heightFragment, "this$0");
                // Action 25 acts like the back button if the height fragment is attached.
                ComponentActivity activity4 = heightFragment.getActivity();
                if (activity4 != null) {
                    activity4.onBackPressed();
                    return;
                }
                return;
            case 26:
                VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) this.target;
                Intrinsics.checkNotNullParameter(verifyEmailFragment, "this$0");
                // Action 26 resends the verification email in the view model's scope, so the work
                // is cancelled when the view model is cleared. Each click starts another
                // coroutine.
                VerifyViewModel verifyViewModel = verifyEmailFragment.getViewModel();
                verifyViewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(verifyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SendNewEmailTask(verifyViewModel).run(continuation));
                return;
            case 27:
                NotificationHistoryDelegate notificationHistoryDelegate = (NotificationHistoryDelegate) this.target;
                int type = HeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(notificationHistoryDelegate, "$delegate");
                // Action 27 passes mark-all-as-read to the click delegate inside the notification
                // history delegate.
                notificationHistoryDelegate.getOnClickDelegate().onMarkAllAsReadClicked();
                return;
            case 28:
                DialogFragment appFitDialogFragment = (AppFitDialogFragment) this.target;
                int value13 = AppFitDialogFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(appFitDialogFragment, "this$0");
                // Action 28 closes the dialog.
                appFitDialogFragment.dismiss();
                return;
            default:
                // Every action outside 0 to 28 lands here and needs a ChangeProfilePictureDialog
                // target. Any other target type throws ClassCastException.
                ChangeProfilePictureDialog changeProfilePictureDialog = (ChangeProfilePictureDialog) this.target;
                int i12 = ChangeProfilePictureDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(changeProfilePictureDialog, "this$0");
                DialogResultListener dialogResultListener = changeProfilePictureDialog.listener;
                // With no result listener set, the negative click is dropped without any effect.
                if (dialogResultListener != null) {
                    dialogResultListener.onNegativeClick();
                    return;
                }
                return;
        }

    }
}
