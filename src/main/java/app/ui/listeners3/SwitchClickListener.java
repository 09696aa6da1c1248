/*
 * Routes a click on any of many screens to one of 29 handlers, so a single listener class serves
 * many unrelated fragments, dialogs, components and view holders. The integer kind picks the
 * branch and target is the object that branch acts on. Each branch casts target to the type it
 * expects, checks that target is not null, and then acts on it: it navigates, dismisses, goes
 * back, toggles views or calls a callback. The two fields never change after construction, so
 * every click on one instance runs the same branch on the same object.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;


import binding.RoutineListBinding;
import binding.FloatingActionBinding;

import com.canhub.cropper.CropImageView;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import com.zalnerix.settings.ui.PrivacyPolicyFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;

import login.RegisterFlowState;
import login.StepsBirthdayToHeightAction;

import app.ui.binding2.FragmentPollDetailBinding;

import app.clicklisteners.TimePickerDialogFragment;
import app.clicklisteners.SingleButtonDialogData;
import app.clicklisteners.ConfirmationSingleButtonDialog;
import app.clicklisteners.ResultScreenFragment;


import app.callbacks4.BraveVanListSetupListener;



import app.support.OrderType;

import app.binding.screens.SessionItemBinding;

import app.shop.adapter.CategorySelectedProperties;
import app.shop.adapter.CategoryViewHolder;
import app.shop.adapter.ShopHeaderHolder;

import app.shop.binding.ShopBinding;

import app.animation.HideOnAnimationEndListener;

import app.poll.PollDetailDialog;

import app.workout.callbacks.SerieEditListener;

import app.training.adapter.HeaderViewHolder;

import app.shop.filter.OrderByDialog;

import app.workout.adapter.SessionGroupItem;

import app.schedule.WaitingListOptionsDialog;

import questionnairepager.PagerBinding;

import databinding.WaitingListOptionsBinding;

import app.editparameters.EditSerieParameter;

import app.diary2.ChatComponent;
import app.diary2.LastWeightComponent;

import app.ui.binding2.SimpleCardBinding;
import com.zalnerix.diary.databinding.IncludeDiaryCardBinding;

import com.zalnerix.commonfunctions.databinding.ActivityEditImageBinding;

import app.ui.binding.SingleSelectorBinding;

import dialogs.AppFitDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: 0 to 28 map to explicit cases and every other value falls to
     * the default branch. It must match the runtime type of target or the cast in that branch
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the selected branch works on. It is typed as Object so that one class can carry
     * every kind, and it is only cast to its real type inside onClick.
     */
    public final Object target;

    /**
     * Nothing checks here that kind and target belong together, so a mismatched pair only fails on
     * the first click. A null target fails there too, at the not-null check.
     */
    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each field is copied into a local once, and the switch reads only those copies.
        int kind = this.kind;
        // Used only by the diary (6) and profile (13) branches. It starts true on every click and
        // is cleared when the current destination is not the expected home screen.
        boolean canNavigate = true;
        // Loop counter for the star-rating branch (7), which walks every face view from position
        // 0.
        int index = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                MainCenterFragment mainCenterFragment = (MainCenterFragment) target;
                int centerCode = MainCenterFragment.DEFAULT_CODE;
                // Throws straight away if target is null, before any field of the fragment is
                // read.
                Intrinsics.checkNotNullParameter(mainCenterFragment, "this$0");
                NavController navController2 = mainCenterFragment.navController;
                // A null navController means the fragment's late-initialised controller was never
                // set. That case throws below instead of silently ignoring the tap.
                if (navController2 != null) {
                    Bundle bundle = new Bundle();
                    NavBackStackEntry currentBackStackEntry = navController2.getCurrentBackStackEntry();
                    if (currentBackStackEntry != null) {
                        // NavController.navigate with an action id that the current destination
                        // does not declare throws IllegalArgumentException. Checking getAction
                        // first turns such a tap into a no-op, for example when another
                        // destination is already on top.
                        if (currentBackStackEntry.getDestination().getAction(R.id.action_to_nav_to_account_selector) != null) {
                            // The Bundle is empty, so the destination gets no arguments from this
                            // tap.
                            navController2.navigate(R.id.action_to_nav_to_account_selector, bundle, null);
                                break;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                break;
            case 1:
                BottomBarSendMessageComponent bottomBarSendMessageComponent = (BottomBarSendMessageComponent) target;
                int bottomBarValue = BottomBarSendMessageComponent.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bottomBarSendMessageComponent, "this$0");
                // reset runs before the listener is told, so the bar's own state is cleared even
                // when no listener is attached.
                bottomBarSendMessageComponent.reset();
                BottomBarSendMessageComponent.SendMessageListener sendMessageListener = bottomBarSendMessageComponent.listener;
                // With no listener set, the tap only resets the bar.
                if (sendMessageListener != null) {
                    sendMessageListener.onFilesSearch();
                    break;
                }
                break;
            case 2:
                VideoCallGroupFragment videoCallGroupFragment = (VideoCallGroupFragment) target;
                int videoCallIndex = VideoCallGroupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoCallGroupFragment, "this$0");
                // Leaving the call goes through the fragment's view model, not the fragment
                // itself.
                videoCallGroupFragment.getViewModel().leaveCall();
                break;
            case 3:
                TimePickerDialogFragment timePickerDialogFragment = (TimePickerDialogFragment) target;
                int timePickerValue = TimePickerDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(timePickerDialogFragment, "this$0");
                // Closes the picker without reading or passing on any chosen time.
                timePickerDialogFragment.dismiss();
                break;
            case 4:
                EditImageActivity editImageActivity = (EditImageActivity) target;
                int editImageIndex = EditImageActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
                ActivityEditImageBinding constraintOrRelativeBinding = editImageActivity.binding;
                // Throws if the activity's binding has not been set yet, for example if the click
                // arrives before the layout is bound.
                if (constraintOrRelativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView cropImageView = constraintOrRelativeBinding.secondLayout;
                // Each tap mirrors the crop view's current image left to right, so two taps bring
                // it back to the first orientation.
                cropImageView.flipImageHorizontally();
                break;
            case 5:
                ChatComponent chatComponent = (ChatComponent) target;
                Intrinsics.checkNotNullParameter(chatComponent, "this$0");
                SimpleCardBinding simpleCardBinding = chatComponent.binding;
                if (simpleCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Sends a broadcast with the named action through the context of the card's root
                // view. Whatever receives it decides what happens next, so this component keeps no
                // reference to a navigator.
                simpleCardBinding.getRoot().getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_CHAT"));
                break;
            case 6:
                LastWeightComponent lastWeightComponent = (LastWeightComponent) target;
                Intrinsics.checkNotNullParameter(lastWeightComponent, "this$0");
                // When the centre's Bluetooth scale permission is not active, a one-button notice
                // is shown. Only when it is active does the tap move on to the weight-registration
                // screen.
                if (!lastWeightComponent.settingsRepository.getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                    int dialogValue = ConfirmationSingleButtonDialog.TIME_SET_STAMPEDE;
                    // The same binding field is read three times, and each read repeats the
                    // uninitialised check, so a missing binding fails before any string is looked
                    // up.
                    IncludeDiaryCardBinding listCardBinding = lastWeightComponent.binding;
                    if (listCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string = listCardBinding.getRoot().getContext().getString(R.string.txt_service_active);
                    Intrinsics.checkNotNullExpressionValue(string, "binding.root.context.get…tring.txt_service_active)");
                    IncludeDiaryCardBinding subtitleCardBinding = lastWeightComponent.binding;
                    if (subtitleCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String message = subtitleCardBinding.getRoot().getContext().getString(R.string.txt_contact_traininer_activate);
                    Intrinsics.checkNotNullExpressionValue(message, "binding.root.context.get…ntact_traininer_activate)");
                    IncludeDiaryCardBinding buttonCardBinding = lastWeightComponent.binding;
                    if (buttonCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Title, message and button label all come from string resources through the
                    // root view's context. The fourth argument is passed as null.
                    SingleButtonDialogData singleButtonDialogData = new SingleButtonDialogData(string, message, buttonCardBinding.getRoot().getContext().getString(R.string.btn_txt_it_is_understood), null);
                    ConfirmationSingleButtonDialog confirmationSingleButtonDialog = new ConfirmationSingleButtonDialog();
                    confirmationSingleButtonDialog.setData(singleButtonDialogData);
                    // Shown through the component's own fragmentManager with an empty tag, so
                    // nothing later finds this dialog by tag.
                    confirmationSingleButtonDialog.show(lastWeightComponent.fragmentManager, "");
                    break;
                } else {
                    NavController diaryNavController = lastWeightComponent.navController;
                    Intrinsics.checkNotNullParameter(diaryNavController, "<this>");
                    NavBackStackEntry diaryEntry = diaryNavController.getCurrentBackStackEntry();
                    // Navigation happens only while the current destination is the diary home. If
                    // the back stack has no current entry, or another screen is on top,
                    // canNavigate becomes false and the tap does nothing.
                    if (!(diaryEntry != null && R.id.main_diary == diaryEntry.getDestination().getId())) {
                        canNavigate = false;
                    }
                    if (canNavigate) {
                        // Passes no arguments and no NavOptions.
                        diaryNavController.navigate(R.id.nav_to_register_weight, (Bundle) null, null);
                        break;
                    }
                }
                break;
            case 7:
                PollDetailDialog pollDetailDialog = (PollDetailDialog) target;
                int pollIndex = PollDetailDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pollDetailDialog, "this$0");
                // The size is read once before the loop, so the list of face views is assumed not
                // to change while this click is being handled.
                int size = pollDetailDialog.getFaceViews().size();
                // Stars up to the tapped one are filled, the ones after it are outlined
                boolean found = false;
                // Example with five faces where the third one (index 2) is tapped: indices 0 and 1
                // get the filled star, index 2 matches the view id and becomes the selected face
                // and is also filled, and indices 3 and 4 get the outline. If no face id matches
                // the tapped view, all five are filled and the selection stays as it was.
                while (index < size) {
                    if (found) {
                        pollDetailDialog.getFaceViews().get(index).setImageResource(R.drawable.ic_star_poll_line);
                    } else {
                        // Faces are matched by view id, not by identity, so every face needs a
                        // distinct id for the right index to be recorded.
                        if (pollDetailDialog.getFaceViews().get(index).getId() == view.getId()) {
                            pollDetailDialog.setSelectedFace(index);
                            found = true;
                        }
                        pollDetailDialog.getFaceViews().get(index).setImageResource(R.drawable.ic_star_poll);
                    }
                    index++;
                }
                FragmentPollDetailBinding fragmentPollDetailBinding = pollDetailDialog.binding;
                if (fragmentPollDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The send button is enabled after any tap on a face, whether or not a match was
                // found above.
                fragmentPollDetailBinding.btnDiaryDialogWithDetailsSendPoll.setEnabled(true);
                break;
            case 8:
                ManualRegisterWeightFragment manualRegisterWeightFragment = (ManualRegisterWeightFragment) target;
                int weightValue = ManualRegisterWeightFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(manualRegisterWeightFragment, "this$0");
                Activity activity = manualRegisterWeightFragment.getActivity();
                if (activity != null) {
                    // Finishing the whole host activity closes this screen. Nothing is done when
                    // the fragment is no longer attached and getActivity returns null.
                    activity.finish();
                    break;
                }
                break;
            case 9:
                BraveVanListFragment braveVanListFragment = (BraveVanListFragment) target;
                int assistantIndex = BraveVanListFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(braveVanListFragment, "this$0");
                // Builds a two-button warning: the title, subtitle, explanation and the yes and no
                // labels all come from string resources.
                ResultData resultData = new ResultData();
                resultData.setTitle(braveVanListFragment.getString(R.string.txt_warning));
                resultData.setSubtitle(braveVanListFragment.getString(R.string.txt_question_cancel_assistant));
                resultData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultData.setLevel(LevelResultScreen.WARNING);
                resultData.setText1(braveVanListFragment.getString(R.string.txt_cancel_assistant_explanation));
                resultData.setTextButton1(braveVanListFragment.getString(R.string.btn_txt_yes));
                resultData.setTextButton2(braveVanListFragment.getString(R.string.btn_txt_no));
                // Only the first button (yes) gets a listener, which holds the fragment. The
                // second button (no) has no listener set here.
                resultData.setListener1(new BraveVanListSetupListener(braveVanListFragment));
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle rather than the activity's.
                resultScreenFragment.show(braveVanListFragment.getChildFragmentManager(), "");
                break;
            case 10:
                StepsDateBirthdayFragment stepsDateBirthdayFragment = (StepsDateBirthdayFragment) target;
                int birthdayIndex = StepsDateBirthdayFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
                String birthdate = stepsDateBirthdayFragment.getSelectedBirthdate();
                // With no birthdate chosen yet, the tap is ignored.
                if (birthdate != null) {
                    NavController registerNavController = stepsDateBirthdayFragment.navController;
                    if (registerNavController != null) {
                        // Wraps the view model in an already-initialised Lazy, so both getValue
                        // calls below return the same instance.
                        kotlin.Lazy<RegisterFlowState> myChatLoadCoroutine = kotlin.LazyKt.lazyOf(stepsDateBirthdayFragment.getViewModel());
                        RegisterData registerData = myChatLoadCoroutine.getValue().getRegisterData();
                        // The birthday is written into the RegisterData object held by the view
                        // model, and that same object is then carried to the next step inside the
                        // navigation action.
                        registerData.setBirthday(birthdate);
                        CenterRegisterInfo centerRegisterInfo = myChatLoadCoroutine.getValue().getCenterInfo();
                        // Throws if the view model has no centre info, before any navigation is
                        // attempted.
                        Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                        StepsBirthdayToHeightAction stepsBirthdayToHeightAction = new StepsBirthdayToHeightAction(registerData, centerRegisterInfo);
                        NavBackStackEntry registerEntry = registerNavController.getCurrentBackStackEntry();
                        if (registerEntry != null) {
                            // The same guard as in the centre branch: the move to the height step
                            // happens only if the current destination declares this action, which
                            // keeps navigate from throwing.
                            if (registerEntry.getDestination().getAction(R.id.action_steps_birthdate_to_steps_height) != null) {
                                registerNavController.navigate(stepsBirthdayToHeightAction);
                                break;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
                break;
            case 11:
                StepsGenderFragment stepsGenderFragment = (StepsGenderFragment) target;
                int genderIndex = StepsGenderFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
                ComponentActivity stepsGenderActivity = stepsGenderFragment.getActivity();
                if (stepsGenderActivity != null) {
                    // Goes back through the host activity. Nothing happens while the fragment is
                    // detached and getActivity returns null.
                    stepsGenderActivity.onBackPressed();
                    break;
                }
                break;
            case 12:
                AppFitDialogFragment appFitDialogFragment = (AppFitDialogFragment) target;
                int appFitValue = AppFitDialogFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(appFitDialogFragment, "this$0");
                appFitDialogFragment.getViewModel().requestPermissions();
                break;
            case 13:
                MainProfileFragment mainProfileFragment = (MainProfileFragment) target;
                int profileCode = MainProfileFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(mainProfileFragment, "this$0");
                NavController profileNavController = mainProfileFragment.navController;
                if (profileNavController != null) {
                    NavBackStackEntry profileEntry = profileNavController.getCurrentBackStackEntry();
                    // The settings screen opens only from the profile home. Any other current
                    // destination, or an empty back stack, leaves canNavigate false.
                    if (!(profileEntry != null && R.id.main_profile == profileEntry.getDestination().getId())) {
                        canNavigate = false;
                    }
                    if (canNavigate) {
                        profileNavController.navigate(R.id.nav_to_settings, (Bundle) null, null);
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                break;
            case 14:
                InductionFormFragment inductionFormFragment = (InductionFormFragment) target;
                Intrinsics.checkNotNullParameter(inductionFormFragment, "this$0");
                ComponentActivity inductionFormActivity = inductionFormFragment.getActivity();
                if (inductionFormActivity != null) {
                    // Goes back through the host activity, and does nothing if the fragment is
                    // detached.
                    inductionFormActivity.onBackPressed();
                    break;
                }
                break;
            case 15:
                QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment) target;
                int questionnaireValue = QuestionnaireFragment.defaultValue;
                Intrinsics.checkNotNullParameter(questionnaireFragment, "this$0");
                SessionItemBinding sessionItemBinding = questionnaireFragment.binding;
                if (sessionItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The pager sits inside the view returned by getLabelView of the binding, not
                // directly on the binding.
                ViewPager2 viewPager2 = sessionItemBinding.getLabelView().viewPager;
                // Moves one page back with a smooth scroll, for example from page 3 to page 2.
                // From page 0 the target is -1, which ViewPager2 clamps to 0.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
                break;
            case 16:
                AssistantConfigFragment assistantConfigFragment = (AssistantConfigFragment) target;
                int assistantConfigIndex = AssistantConfigFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(assistantConfigFragment, "this$0");
                ComponentActivity assistantConfigActivity = assistantConfigFragment.getActivity();
                if (assistantConfigActivity != null) {
                    // Goes back through the host activity, and does nothing if the fragment is
                    // detached.
                    assistantConfigActivity.onBackPressed();
                    break;
                }
                break;
            case 17:
                ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) target;
                int languageFlag = ChangeLanguageFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
                ComponentActivity changeLanguageActivity = changeLanguageFragment.getActivity();
                if (changeLanguageActivity != null) {
                    // Goes back through the host activity, and does nothing if the fragment is
                    // detached.
                    changeLanguageActivity.onBackPressed();
                    break;
                }
                break;
            case 18:
                DataDownloadSettingsFragment dataDownloadSettingsFragment = (DataDownloadSettingsFragment) target;
                int dataDownloadValue = DataDownloadSettingsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
                ComponentActivity dataDownloadActivity = dataDownloadSettingsFragment.getActivity();
                if (dataDownloadActivity != null) {
                    // Goes back through the host activity, and does nothing if the fragment is
                    // detached.
                    dataDownloadActivity.onBackPressed();
                    break;
                }
                break;
            case 19:
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) target;
                int privacyPolicyIndex = PrivacyPolicyFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(privacyPolicyFragment, "this$0");
                ComponentActivity privacyPolicyActivity = privacyPolicyFragment.getActivity();
                if (privacyPolicyActivity != null) {
                    // Goes back through the host activity, and does nothing if the fragment is
                    // detached.
                    privacyPolicyActivity.onBackPressed();
                    break;
                }
                break;
            case 20:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) target;
                int categoryNone = CategoryViewHolder.NONE;
                Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
                RoutineListBinding routineListBinding = categoryViewHolder.binding;
                // A visibility of 8 is View.GONE. A hidden subfilter row is opened, and a row in
                // any other state (visible or invisible) is closed.
                if (((LinearLayout) routineListBinding.buttons).getVisibility() == 8) {
                    LinearLayout linearLayout = (LinearLayout) routineListBinding.buttons;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentSubfilterShopCategory");
                    // The open animation starts before the row is made visible, and the arrow
                    // turns right to mark the row as expanded.
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_translate_open_card));
                    linearLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView appCompatImageView = (AppCompatImageView) routineListBinding.progress;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivItemIntakeArrow");
                    appCompatImageView.startAnimation(AnimationUtils.loadAnimation(appCompatImageView.getContext(), R.anim.anim_rotate_right));
                    break;
                } else {
                    LinearLayout linearLayout = (LinearLayout) routineListBinding.buttons;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentSubfilterShopCategory");
                    // On close, the row is not hidden here. It stays visible while the close
                    // animation plays, and the attached listener receives the layout and the
                    // animation callbacks, including the end event. The arrow turns left to match.
                    Animation loadAnimation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_translate_close_card);
                    loadAnimation.setAnimationListener(new HideOnAnimationEndListener(linearLayout));
                    linearLayout.startAnimation(loadAnimation);
                    AppCompatImageView appCompatImageView = (AppCompatImageView) routineListBinding.progress;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivItemIntakeArrow");
                    appCompatImageView.startAnimation(AnimationUtils.loadAnimation(appCompatImageView.getContext(), R.anim.anim_rotate_left));
                    break;
                }
            case 21:
                ShopHeaderHolder shopHeaderHolder = (ShopHeaderHolder) target;
                int shopHeaderIndex = ShopHeaderHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(shopHeaderHolder, "this$0");
                CategorySelectedProperties categorySelectedProperties = shopHeaderHolder.filterState;
                // Both filters and filtersLabelsTvList are set to null, not to empty lists, so any
                // reader of this shared state must handle null.
                categorySelectedProperties.filters = null;
                categorySelectedProperties.filtersLabelsTvList = null;
                ShopBinding shopBinding = shopHeaderHolder.binding;
                // The filter card is shown and the empty view hidden before the search is reset
                // and the delegate is told. The delegate's handling therefore starts from that
                // layout.
                shopBinding.filterCard.cardView.setVisibility(View.VISIBLE);
                shopBinding.emptyView.setVisibility(View.GONE);
                shopHeaderHolder.resetSearch();
                shopHeaderHolder.headerDelegate.onFiltersApplied();
                break;
            case 22:
                OrderByDialog orderByDialog = (OrderByDialog) target;
                int orderByIndex = OrderByDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(orderByDialog, "this$0");
                // Each tap on this option always selects ascending price, whatever order was
                // checked before.
                orderByDialog.updateCheckedOrder(OrderType.PRICE_ASCENDING);
                break;
            case 23:
                WaitingListOptionsDialog waitingListOptionsDialog = (WaitingListOptionsDialog) target;
                Intrinsics.checkNotNullParameter(waitingListOptionsDialog, "this$0");
                WaitingListOptionsBinding waitingListOptionsBinding = waitingListOptionsDialog.binding;
                if (waitingListOptionsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Turning automatic booking off also enables Accept, so any option that is clicked
                // lets the user confirm. The binding is checked again before the second use.
                waitingListOptionsBinding.getBtnAutomaticBooking().setChecked(false);
                WaitingListOptionsBinding confirmOptionsBinding = waitingListOptionsDialog.binding;
                if (confirmOptionsBinding != null) {
                    confirmOptionsBinding.getBtnAccept().setEnabled(true);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 24:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = (RegisterActivityLogsInCalendarDetailsFragment) target;
                int calendarDetailsIndex = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
                // Confirmation is handed entirely to the fragment's onConfirm.
                registerActivityLogsInCalendarDetailsFragment.onConfirm();
                break;
            case 25:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = (TypeRegisterSportActivityFragment) target;
                int sportTypeDefault = TypeRegisterSportActivityFragment.DEFAULT_SELECTED_TYPE;
                Intrinsics.checkNotNullParameter(typeRegisterSportActivityFragment, "this$0");
                // Sets the selected type to the fixed value 13, then makes the radio buttons
                // match: the one under actionButton is unchecked and the one under container is
                // checked.
                typeRegisterSportActivityFragment.setSelectedType(13);
                FloatingActionBinding floatingActionBinding = typeRegisterSportActivityFragment.binding;
                // The binding is read three times and checked each time, so an unbound fragment
                // throws before any radio button changes.
                if (floatingActionBinding != null) {
                    ((RadioButton) ((SingleSelectorBinding) floatingActionBinding.actionButton).second).setChecked(false);
                    FloatingActionBinding checkedBinding = typeRegisterSportActivityFragment.binding;
                    if (checkedBinding != null) {
                        ((RadioButton) ((SingleSelectorBinding) checkedBinding.container).second).setChecked(true);
                        FloatingActionBinding confirmBinding = typeRegisterSportActivityFragment.binding;
                        if (confirmBinding != null) {
                            ((Button) confirmBinding.image).setEnabled(typeRegisterSportActivityFragment.getSelectedType() != -1);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 26:
                EditSerieParameter editSerieParameter = (EditSerieParameter) target;
                Intrinsics.checkNotNullParameter(editSerieParameter, "this$0");
                SerieEditListener serieEditListener = editSerieParameter.getChangeListener();
                // Without a change listener the tap has no effect.
                if (serieEditListener != null) {
                    serieEditListener.onCancel();
                    break;
                }
                break;
            case 27:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) target;
                int headerViewType = HeaderViewHolder.HEADER_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(headerViewHolder, "this$0");
                // Dismissal is passed to the holder's delegate, and the holder changes no views
                // itself.
                headerViewHolder.getDelegate().onDismiss();
                break;
            case 28:
                SessionGroupItem sessionGroupItem = (SessionGroupItem) target;
                Intrinsics.checkNotNullParameter(sessionGroupItem, "this$0");
                // Passes the exercise together with the second element of the group pair, so the
                // listener receives that value and not the whole group.
                sessionGroupItem.getListener().onGroupSelected(sessionGroupItem.getExercise(), sessionGroupItem.getGroup().getSecond());
                break;
            default:
                // Every kind outside 0 to 28 ends up here, so a wrong kind with a different target
                // type fails with a ClassCastException on this cast.
                AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment = (AddOrReplaceActivityDetailFragment) target;
                Intrinsics.checkNotNullParameter(addOrReplaceActivityDetailFragment, "this$0");
                ComponentActivity addOrReplaceActivity = addOrReplaceActivityDetailFragment.getActivity();
                if (addOrReplaceActivity != null) {
                    // Goes back through the host activity, and does nothing if the fragment is
                    // detached.
                    addOrReplaceActivity.onBackPressed();
                    break;
                }
                break;
        }
    }
}
