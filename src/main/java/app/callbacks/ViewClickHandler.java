/*
 * Routes clicks from many screens through one listener: an integer kind picks the branch, and the
 * untyped target is cast to the object that branch expects. Most branches close a dialog, go back,
 * forward a callback or open a dialog. The scale-settings branch, kind 3, validates height and
 * birth date and then saves them through a coroutine on the view model's scope. A kind paired with
 * the wrong target type fails with ClassCastException on the first click, not when the handler is
 * built, so each caller must match the kind to the target.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.calendar.CalendarListener;

import app.ui.notification.MyCentersFragment;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import com.zalnerix.settings.ui.TermsOfUseSettingsFragment;
import com.zalnerix.shop.ui.fragments.MainShopFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;

import app.clicklisteners.DialogObligationData;
import app.clicklisteners.InfoDialog;
import app.clicklisteners.ObligationDialogFragment;
import app.clicklisteners.SingleSelectorDialogFragment;

import app.editseries.SerieEditHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;



import exercise.PercentLoadPickerDialog;

import settings.viewmodel.BasculeConfigSaveCoroutineKt;
import settings.viewmodel.BasculeConfigViewModel;
import settings.viewmodel.ChangeLanguageViewModel;
import settings.viewmodel.DataDownloadCoroutine;
import settings.viewmodel.DataDownloadSettingsViewModel;



import app.training.adapter.RoutineFilterListener;

import shop2.MainShopQrListener;

import app.shop.adapter.CategorySelectedProperties;
import app.shop.adapter.ShopHeaderHolder;

import app.shop.filter.OrderByDialog;
import app.shop.filter.ShopFilterInDialog;

import app.navigation2.TypeRegisterSportActivityFragmentArgs;

import app.support.ChildFragmentAdapter;
import app.support.OrderType;
import app.support.ShapeConstants;

import kotlin.text.StringsKt;


import app.workout.callbacks.ExerciseEditorListener;
import app.workout.callbacks.ExerciseListener;
import app.workout.callbacks.SerieEditListener;

import app.workout.header.ExerciseSimpleViewHolder;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

/**
 * One instance serves one view; its kind and target are set once in the constructor and never
 * change.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Branch selector; 0 to 21 have their own branches and every other value reaches the default
     * branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on; its required type depends on kind, for example
     * InductionFormFragment for 0 and DalvoTixFragment for the default branch.
     */
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any kind not listed (including 22 and above or negative values) falls to the default
        // branch, which expects a DalvoTixFragment.
        switch (this.kind) {
            case 0: {
                InductionFormFragment fragment = (InductionFormFragment) this.target;
                InfoDataModel infoData = new InfoDataModel();
                infoData.setTitle(fragment.getString(R.string.txt_all_ready));
                infoData.setSubtitle(fragment.getString(R.string.txt_we_are_done));
                infoData.setMessage(fragment.getString(R.string.msg_txt_induction_finished));
                infoData.setTextButton(fragment.getString(R.string.btn_txt_yes));
                // The confirm button of the induction-finished dialog is handled by an
                // InductionFinishedListener bound to this fragment.
                infoData.setListener(new InductionFinishedListener(fragment));
                InfoDialog dialog = new InfoDialog();
                dialog.setInfoData(infoData);
                // The dialog is shown through the child fragment manager with an empty tag, so it
                // belongs to this fragment rather than the activity.
                dialog.show(fragment.getChildFragmentManager(), "");
                return;
            }
            case 1: {
                Fragment fragment = (QuestionnaireFragment) this.target;
                int i = QuestionnaireFragment.defaultValue;
                // Back is delegated to the activity; when the fragment is detached getActivity
                // returns null and the click does nothing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                Fragment fragment = (SelectQuestionnairesFragment) this.target;
                int i = SelectQuestionnairesFragment.defaultValue;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 3: {
                // Validates and saves scale settings: height in centimetres, age from the birth
                // date, gender index and activity level. An invalid height shows the height
                // dialog, an unreadable date marks the date field and an age under 5 shows a
                // notice, and only when all checks pass is the config saved.
                BasculeConfigFragment fragment = (BasculeConfigFragment) this.target;
                int i = BasculeConfigFragment.DEFAULT_ID;
                try {
                    double d;
                    // Imperial units read separate feet and inches fields; the metric branch reads
                    // one field that is already in centimetres.
                    if (fragment.getViewModel().isNotCentimeterUnit()) {
                        Object[] parts = new Object[2];
                        // Each field is normalised before parsing: commas become dots and minus
                        // signs are dropped, so "-5,5" parses as 5.5. An empty feet field throws
                        // NumberFormatException, which is caught below and treated as an invalid
                        // height.
                        parts[0] = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(String.valueOf(fragment.binding.etSettingsBasculeHeightFeetInformation.getText()), ",", ".", false), "-", "", false)).toString();
                        parts[1] = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(String.valueOf(fragment.binding.etSettingsBasculeHeightInchesInformation.getText()), ",", ".", false), "-", "", false)).toString();
                        // Inches are added to feet as twelfths, so 5 ft 9 in becomes 5.75 feet;
                        // an empty inches field counts as 0.
                        String inches = (String) parts[1];
                        double feet = Double.parseDouble((String) parts[0]) + (inches.isEmpty() ? 0d : Double.parseDouble(inches) / 12d);
                        // feet to centimetres
                        d = Math.ceil(feet / 0.03280839895013123d);
                    } else {
                        // The metric value is parsed after the same normalisation; a non-number,
                        // such as an empty field, throws NumberFormatException.
                        d = Double.parseDouble(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(String.valueOf(fragment.binding.etSettingsBasculeHeightInternacionalInformation.getText()), ",", ".", false), "-", "", false)).toString());
                    }
                    // The cast truncates toward zero. In the imperial branch d has already been
                    // rounded up, so 5 ft 9 in gives 5.75 / 0.0328084 = 175.26, then ceil gives
                    // 176 cm.
                    int heightCm = (int) d;
                    String birthDateText = String.valueOf(fragment.binding.etSettingsBasculeDateInformation.getText());
                    // The birth date is parsed with the regional date pattern from the settings
                    // repository and the default locale; text that does not match throws
                    // ParseException, caught below.
                    String dateFormat = fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    Locale locale = Locale.getDefault();
                    Date startDate = new SimpleDateFormat(dateFormat, locale).parse(birthDateText);
                    Date date = new Date();
                    int age;
                    if (startDate != null) {
                        // Age is counted in whole 365-day years: milliseconds become seconds, then
                        // are divided by 60, 60, 24 and 365. For example, 1,000,000,000 seconds
                        // gives 31. Leap days are ignored, so just before a birthday the result
                        // can be one year too high.
                        long seconds = (date.getTime() - startDate.getTime()) / 1000;
                        long sixty = 60;
                        age = (int) (seconds / sixty / sixty / 24 / 365);
                    } else {
                        // A null date gives an age of 0, which the under-5 check below then
                        // rejects.
                        age = 0;
                    }
                    // Height must lie inside the inclusive bounds from ShapeConstants; a value
                    // outside them shows the height dialog and nothing is saved.
                    kotlin.ranges.IntRange heightRange = ShapeConstants.INSTANCE.getIntBounds();
                    int minHeight = heightRange.getFirst();
                    if (!(heightCm <= heightRange.getLast() && minHeight <= heightCm)) {
                        fragment.showHeightDialog();
                    } else if (age < 5) {
                        String ageTitle = fragment.getString(R.string.txt_important);
                        String ageMessage = fragment.getString(R.string.txt_bascule_age_message);
                        String acceptText = fragment.getString(R.string.btn_txt_accept);
                        DialogObligationData obligationData = new DialogObligationData(ageTitle, ageMessage, null, acceptText, null);
                        ObligationDialogFragment obligationDialogFragment = new ObligationDialogFragment();
                        obligationDialogFragment.setData(obligationData);
                        obligationDialogFragment.show(fragment.getChildFragmentManager(), "AGE_DIALOG_OBLIGATION");
                    } else {
                        // The date is read and parsed again, this time with SimpleDateFormat's
                        // one-argument constructor and its default locale, then rewritten as
                        // yyyy-MM-dd for the saved config.
                        String birthDateTextAgain = String.valueOf(fragment.binding.etSettingsBasculeDateInformation.getText());
                        String dateFormat3 = fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                        DateFormat parser = new SimpleDateFormat(dateFormat3);
                        String backendDate = new SimpleDateFormat("yyyy-MM-dd").format(parser.parse(birthDateTextAgain));
                        int genderIndex = fragment.getGenderIndex();
                        // The activity level is stored one-based, so the first choice, index 0, is
                        // saved as 1.
                        int activityLevel = fragment.getActivityLevelIndex() + 1;
                        BasculeConfig basculeConfig = new BasculeConfig(backendDate, heightCm, genderIndex, activityLevel);
                        // The loading overlay is shown before the save starts; nothing in this
                        // branch hides it again.
                        fragment.binding.frameLoading.setVisibility(View.VISIBLE);
                        BasculeConfigViewModel viewModel = fragment.getViewModel();
                        // The save runs in the view model's scope, so it is tied to the view
                        // model's lifetime rather than the fragment view's, and the click returns
                        // without waiting for it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BasculeConfigSaveCoroutineKt.basculeConfigSaveCoroutine(viewModel, basculeConfig, continuation));
                    }
                } catch (NumberFormatException e) {
                    // An unparseable height number is handled the same way as an out-of-range
                    // height.
                    fragment.showHeightDialog();
                } catch (ParseException e) {
                    // A birth date the regional pattern cannot read is asked for again.
                    fragment.binding.etSettingsBasculeDateInformation.setError(fragment.getString(R.string.txt_date_of_birthday_question));
                }
                return;
            }
            case 4: {
                ChangeLanguageFragment fragment = (ChangeLanguageFragment) this.target;
                int i = ChangeLanguageFragment.DEFAULT_FLAG;
                ChildFragmentAdapter childFragmentAdapter = fragment.childPagerAdapter;
                // show is called only when the pager adapter is set; the language save runs either
                // way.
                if (childFragmentAdapter != null) {
                    childFragmentAdapter.show();
                }
                ChangeLanguageViewModel viewModel = fragment.getViewModel();
                viewModel.saveLanguages();
                return;
            }
            case 5: {
                DataDownloadSettingsFragment fragment = (DataDownloadSettingsFragment) this.target;
                int i = DataDownloadSettingsFragment.INITIAL_VALUE;
                ChildFragmentAdapter childFragmentAdapter = fragment.settingsAdapter;
                // As in kind 4, the adapter call is skipped when it is null, and the download is
                // started regardless.
                if (childFragmentAdapter != null) {
                    childFragmentAdapter.show();
                }
                DataDownloadSettingsViewModel viewModel = fragment.getViewModel();
                // The download coroutine is launched in the view model's scope, so the click
                // returns at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DataDownloadCoroutine(viewModel).execute(continuation));
                return;
            }
            case 6: {
                Fragment fragment = (TermsOfUseSettingsFragment) this.target;
                int i = TermsOfUseSettingsFragment.DEFAULT_VALUE;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 7: {
                // The sort header acts as a toggle. With an order set, a click clears it, resets
                // the label to its default text and reports null to the listener. With no order
                // set, a click opens the order dialog.
                ShopHeaderHolder holder = (ShopHeaderHolder) this.target;
                int i = ShopHeaderHolder.VIEW_TYPE;
                CategorySelectedProperties filterState = holder.filterState;
                OrderType orderBy = filterState.orderBy;
                OrderByDialog.OnOrderSelectedListener orderByListener = holder.orderByListener;
                if (orderBy != null) {
                    filterState.orderBy = null;
                    holder.binding.sortLabel.setText(holder.itemView.getContext().getString(R.string.txt_sort_for));
                    orderByListener.onOrderSelected(null);
                } else {
                    int i1 = OrderByDialog.REQUEST_CODE;
                    // orderBy is always null in this branch, so the dialog always opens with
                    // ascending price preselected.
                    OrderType orderType = orderBy == null ? OrderType.PRICE_ASCENDING : orderBy;
                    OrderByDialog orderByDialog = new OrderByDialog();
                    // The dialog reports its choice straight to the holder's order listener, the
                    // same listener that receives null when an order is cleared.
                    orderByDialog.parentFilterDialog = orderByListener;
                    orderByDialog.selectedOrder = orderType;
                    orderByDialog.show(holder.childFragmentManager, "Shop_SORT_FOR_DIALOG");
                }
                return;
            }
            case 8: {
                DialogFragment dialog = (ShopFilterInDialog) this.target;
                int i = ShopFilterInDialog.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 9: {
                OrderByDialog dialog = (OrderByDialog) this.target;
                int i = OrderByDialog.REQUEST_CODE;
                // This option selects descending price as the checked order in the sort dialog.
                dialog.updateCheckedOrder(OrderType.PRICE_DESCENDING);
                return;
            }
            case 10: {
                MainShopFragment fragment = (MainShopFragment) this.target;
                int i = MainShopFragment.UNSET;
                // Opens the center selector; the chosen center is passed to a MainShopQrListener
                // bound to this shop fragment.
                MainShopQrListener listener = new MainShopQrListener(fragment);
                MyCentersFragment myCentersFragment = new MyCentersFragment();
                myCentersFragment.setListener(listener);
                myCentersFragment.show(fragment.getChildFragmentManager(), "SELECT CENTER");
                return;
            }
            case 11: {
                booking.ui.HeaderViewHolder holder = (booking.ui.HeaderViewHolder) this.target;
                int i = booking.ui.HeaderViewHolder.DEFAULT_VIEW_TYPE;
                // The booking header only forwards the cancel to its listener; the listener
                // decides what cancelling does.
                holder.getListener().onCancel();
                return;
            }
            case 12: {
                CalendarListener listener = (CalendarListener) this.target;
                int i = app.calendar.BindingViewHolder.ITEM_TYPE_FILTER;
                // Forwards the log-activity click to the calendar listener given as the target.
                listener.onLogActivityClicked();
                return;
            }
            case 13: {
                TypeRegisterSportActivityFragment fragment = (TypeRegisterSportActivityFragment) this.target;
                int i = TypeRegisterSportActivityFragment.DEFAULT_SELECTED_TYPE;
                NavController navController = fragment.navController;
                int selectedType = fragment.getSelectedType();
                TypeRegisterSportActivityFragmentArgs args = fragment.getNavArgs();
                NavBackStackEntry destination = navController.getCurrentBackStackEntry();
                // Navigates only when the current destination defines the action to the calendar
                // log screen. A repeated click after navigation has moved on therefore does
                // nothing, whereas an unknown action would make navigate throw.
                if (destination != null && destination.getDestination().getAction(R.id.action_to_register_logs_in_calendar_fragment) != null) {
                    Bundle extras = new Bundle();
                    // The destination receives the selected activity type and the time that came
                    // in this screen's own arguments.
                    extras.putInt("subFilterId", selectedType);
                    extras.putLong("timeInMillis", args.getTimeInMillis());
                    navController.navigate(R.id.action_to_register_logs_in_calendar_fragment, extras, null);
                }
                return;
            }
            case 14: {
                app.training.adapter.HeaderViewHolder holder = (app.training.adapter.HeaderViewHolder) this.target;
                int i = app.training.adapter.HeaderViewHolder.HEADER_VIEW_TYPE;
                Map<Integer, String> routineNames = holder.getRoutineNames();
                // With no routine names the click is ignored. Otherwise the list starts with an
                // all-routines entry, so the routines follow from index 1 in the map's iteration
                // order.
                if (!routineNames.isEmpty()) {
                    int i1 = SingleSelectorDialogFragment.DEFAULT_INDEX;
                    ArrayList<String> list = new ArrayList<>();
                    list.add(holder.itemView.getContext().getString(R.string.txt_all_routine));
                    list.addAll(routineNames.values());
                    SingleSelectorDialogFragment selector = new SingleSelectorDialogFragment();
                    selector.setItems(list);
                    selector.setTitle(null);
                    selector.setListener(new RoutineFilterListener(holder, selector));
                    selector.show(holder.getChildFragmentManager(), "TAG_SINGLE_SELECTOR_OBJECTIVE");
                }
                return;
            }
            case 15: {
                AddOrReplaceActivityDetailFragment fragment = (AddOrReplaceActivityDetailFragment) this.target;
                int i = AddOrReplaceActivityDetailFragment.DEFAULT_SERIE_MODE;
                // The add/replace button is animated out and set to GONE, and the loading overlay
                // is shown, before submit runs, so the button cannot be pressed again while
                // submitting.
                View layoutButtonAddOrReplace = fragment.binding.layoutButtonAddOrReplace;
                layoutButtonAddOrReplace.startAnimation(AnimationUtils.loadAnimation(layoutButtonAddOrReplace.getContext(), R.anim.anim_bottom_down));
                layoutButtonAddOrReplace.setVisibility(View.GONE);
                fragment.binding.frameLoading.setVisibility(View.VISIBLE);
                fragment.submit();
                return;
            }
            case 16: {
                AddOrReplaceExerciseFragment fragment = (AddOrReplaceExerciseFragment) this.target;
                int i = AddOrReplaceExerciseFragment.ADD_MODE;
                // This works like kind 15, but the exercise list is also hidden while the submit
                // runs.
                View frameLayout = fragment.binding.getLayoutButtonAddOrReplace();
                frameLayout.startAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_bottom_down));
                frameLayout.setVisibility(View.GONE);
                fragment.binding.getRecyclerAddReplaceExercise().setVisibility(View.GONE);
                fragment.binding.getFrameLoading().setVisibility(View.VISIBLE);
                fragment.submit();
                return;
            }
            case 17: {
                DialogFragment dialog = (PercentLoadPickerDialog) this.target;
                int i = PercentLoadPickerDialog.DEFAULT_REQUEST_CODE;
                // Closes the percent-load picker without reporting a value.
                dialog.dismiss();
                return;
            }
            case 18: {
                SerieEditListener actions = (SerieEditListener) this.target;
                int i = SerieEditHolder.VIEW_TYPE;
                // Forwards a cancel to the series-edit listener.
                actions.onCancel();
                return;
            }
            case 19: {
                ExerciseEditorListener actions = (ExerciseEditorListener) this.target;
                int i = app.workout.header.BindingViewHolder.VIEW_TYPE;
                // Forwards the clear action to the exercise editor listener.
                actions.onExerciseCleared();
                return;
            }
            case 20: {
                ExerciseListener actions = (ExerciseListener) this.target;
                int i = ExerciseSimpleViewHolder.VIEW_TYPE;
                // Forwards the done action to the exercise listener.
                actions.onDone();
                return;
            }
            case 21: {
                Fragment fragment = (DalvoTixDetailsFragment) this.target;
                int i = DalvoTixDetailsFragment.INITIAL_VALUE;
                // Only the back icon acts here; any other view that shares this handler is
                // ignored.
                if (view.getId() == R.id.iv_back) {
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            }
            default: {
                Fragment fragment = (DalvoTixFragment) this.target;
                int i = DalvoTixFragment.DEFAULT_STATE;
                // Unlike the other back actions, this branch finishes the whole activity; with no
                // activity attached it does nothing.
                android.app.Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
