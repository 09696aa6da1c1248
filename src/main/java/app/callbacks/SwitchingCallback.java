/*
 * Routes lifecycle observer updates, swipe-to-refresh gestures, activity results and a cancel
 * request from many screens through one callback type, choosing the behaviour by the integer kind
 * fixed at construction. Each branch casts the stored target to the fragment or activity it serves
 * and the incoming value to the type it expects, so whoever creates an instance must pair each
 * kind with the matching target and value types or a ClassCastException follows. onChanged handles
 * kinds 0 to 10 and 13 to 15 and sends every other kind to the wallet plans branch; onRefresh
 * handles 11 and otherwise the workout screen; onActivityResult handles 17 and 18 and otherwise a
 * photo permission result. Most branches hide a loading view, bind the value into the screen's
 * views or view model, and fall back to a toast or error dialog when the value is missing. cancel
 * ignores kind and treats the target as a coroutine Job.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import animations.ViewAnimations;

import binding.BasculeConfigBinding;

import app.callbacks3.BasculeItemClickListener;

import binding.ChartDashboardBinding;
import binding.HeaderAssistantBinding;
import binding.RoutineListBinding;

import app.clicklisteners.MultiClickListener;
import app.clicklisteners.ResultScreenFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.shop.ProductsRecomended;
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.workout.Execution;
import com.zalnerix.common.entities.api.training.workout.RoutineSession;
import com.zalnerix.common.entities.api.wallet.PlanSubscription;
import com.zalnerix.common.entities.api.wallet.SubscriptionCenter;
import com.zalnerix.common.entities.api.wallet.WalletData;
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment;
import com.zalnerix.shop.ui.fragments.MainShopFragment;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;
import com.zalnerix.workout.activities.BookingWorkoutActivity;
import com.zalnerix.workout.activities.CreateWorkoutActivity;
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity;
import com.twilio.conversations.CancellationToken;

import app.ui.binding.CoordinatorBinding;

import app.binding.InductionFormBinding;
import app.forms.FormPagesAdapter;

import app.diet.FragmentItemClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.Unit;

import app.support.ChildFragmentAdapter;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.training.adapter.RoutineSessionAdapter;

import obsalin.ObsaLinListener;

import app.shop.adapter.CategorySelectedProperties;
import app.shop.adapter.ProductsAdapter;
import app.shop.adapter.ShopCategoriesAdapter;

import kotlin.text.StringsKt;

import trainingsession.viewmodel.SessionsTrainingViewModel;
import trainingsession.viewmodel.WorkoutSessionViewModel;

import alrelia.adapter.VideoActionListener;
import alrelia.adapter.DalvoTixAdapter;

import app.wallet.LoyaltyFragment;
import app.wallet.PlansCreditsFragment;

import app.wallet.PlanSubscriptionAdapter;

import workout.viewmodel.BookingAddExerciseCoroutineKt;
import workout.viewmodel.AddExercisesToSuperSerieCoroutineKt;
import workout.viewmodel.BookingWorkoutViewModel;
import workout.viewmodel.CreateNewWorkoutViewModel;
import workout.viewmodel.BookingReplaceExerciseContinuationKt;
import workout.viewmodel.BookingReplaceToSuperSerieContinuationKt;
import workout.viewmodel.UpdateExerciseInWorkout;
import workout.viewmodel.UpdateExerciseToSerieCoroutineKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;

public final class SwitchingCallback implements Observer, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, CancellationToken {
    /**
     * Selects the branch in every callback method; set once and never changed, so one instance
     * always performs the same action.
     */
    public final int kind;
    /**
     * The screen the callback acts on, held as Object and cast in each branch; its required type
     * depends entirely on kind, and cancel requires it to be a Job.
     */
    public final Object target;

    /**
     * Stores the branch selector and its screen; nothing is checked here, so a mismatched kind and
     * target only fails when a callback fires and the cast runs.
     */
    public SwitchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Binds one observed value into the screen picked by kind. Each case reads the target's
     * binding or helpers, which must already be initialised, since an unset lateinit binding
     * throws UninitializedPropertyAccessException before any view is touched. Kinds not listed,
     * including 11, 12 and 16, reach the default branch and are cast to PlansCreditsFragment.
     */
    @Override
    public final void onChanged(Object value) {
        // Any throwable raised in a branch, checked or not, is caught below and rethrown
        // unchanged, so callers see the original exception type.
        try {
            int kind = this.kind;
            // Fallback text shown for loyalty points in case 15 when no value arrives; only that
            // case reads it.
            String dashes = "--";
            // Shared empty default: case 1 uses it as the detected height separator and the
            // default branch as the promotion subtitle when none is present.
            String text = "";
            Object target = this.target;
            // Stays null until a case's success path runs; cases 7 to 10 and 13 test it afterwards
            // to decide whether to show the generic error toast.
            Unit done = null;
            switch (kind) {
                // Induction form result: a non-null form is shown in paged form, while null means
                // there is nothing to fill in and the screen closes.
                case 0: {
                    InductionFormFragment fragment = (InductionFormFragment) target;
                    FormMapper.CompleteForm form = (FormMapper.CompleteForm) value;
                    // Fails at once if the target is null, because a cast of null succeeds and
                    // would otherwise fail later at the first field access.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    InductionFormBinding binding = fragment.binding;
                    // The binding is a lateinit property; reading it before the view is created
                    // throws instead of returning null, and the throw null after it is never
                    // reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The loading overlay is hidden on both outcomes, before deciding whether to
                    // show the form or leave.
                    binding.getLayoutLoading().setVisibility(View.GONE);
                    if (form != null) {
                        InductionFormBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding1.getContentForm().setVisibility(View.VISIBLE);
                        // Each page of the completed form becomes a page of the ViewPager2 through
                        // the adapter.
                        binding1.getViewPager().setAdapter(new FormPagesAdapter(form, true, 0));
                        // Tabs are linked to the pager only when pages exist; the tab
                        // configuration lambda sets nothing, so each tab keeps its default empty
                        // look.
                        if (!form.getPages().isEmpty()) {
                            new TabLayoutMediator(binding1.getTabLayout(), binding1.getViewPager(), (tab, position) -> { }).attach();
                        }
                    } else {
                        // A null form means no questionnaire to show, so the user is sent home and
                        // the hosting activity is closed.
                        NavController navController = fragment.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        NavDestination destination = navController.getCurrentDestination();
                        // Navigates home only when the current destination is the induction
                        // screen; from any other destination the navigate call is skipped, but the
                        // activity is still finished below.
                        if (destination != null && R.id.inductionFragment == destination.getId()) {
                            navController.navigate(R.id.homeActivity, null, null);
                        }
                        // getActivity is null once the fragment is detached, in which case
                        // finishing is skipped.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return;
                }
                // Scale settings: fills the birthdate, height, activity level and gender fields
                // from the stored config and wires the listeners that edit them.
                case 1: {
                    BasculeConfigFragment fragment = (BasculeConfigFragment) target;
                    BasculeConfig config = (BasculeConfig) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    BasculeConfigBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Example: a birthdate of "1990-04-30" in the stored yyyy-MM-dd form, with a
                    // preference format of "dd/MM/yyyy", is shown as "30/04/1990". A missing
                    // birthdate, or one that does not match yyyy-MM-dd, leaves the field empty.
                    String birthdate = config.getBirthdate();
                    // The display pattern comes from the regional configuration and is used
                    // directly as a SimpleDateFormat pattern.
                    String date = fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(date, "newFormat");
                    // Stored birthdates are parsed with this fixed pattern; the output pattern
                    // only controls display.
                    DateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedBirthdate = "";
                    // Parse failures, a null birthdate and an invalid display pattern are all
                    // caught here, leaving formattedBirthdate empty rather than stopping the
                    // binding.
                    try {
                        formattedBirthdate = new SimpleDateFormat(date).format(parser.parse(birthdate));
                    } catch (Exception e) {
                    }
                    // The formatted text is written even when empty, which clears any earlier
                    // value in the field.
                    binding.etSettingsBasculeDateInformation.setText(formattedBirthdate);
                    BasculeConfigBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Tapping the date field opens the listener with kind 12 and the current
                    // config, so edits start from the values bound here.
                    MultiClickListener clickListener = new MultiClickListener(12, fragment, config);
                    binding1.etSettingsBasculeDateInformation.setOnClickListener(clickListener);
                    // Non-centimetre units show height as two fields, feet and inches; centimetre
                    // units use a single field.
                    if (fragment.getViewModel().isNotCentimeterUnit()) {
                        // Height is converted from centimetres to feet and rounded to two decimals
                        // before being split into its two parts.
                        String height = app.support.NumberFormatter.INSTANCE.round(utils.WeightUnitsKt.centimetersToFeet(config.getHeight()), 2);
                        // The height is split at whichever decimal separator it contains.
                        String candidate = ".";
                        if (!StringsKt.contains(height, ".", false)) {
                            candidate = ",";
                            if (StringsKt.contains(height, ",", false)) {
                                text = candidate;
                            }
                        } else {
                            text = candidate;
                        }
                        // If the rounded text holds neither separator, text stays empty and both
                        // feet and inches fields keep their previous contents.
                        if (text.length() > 0) {
                            BasculeConfigBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The part before the separator goes to the feet field; parsing it as
                            // an int drops leading zeros, so a rounded text of 5.09 gives 5 here.
                            String wholePart = String.valueOf(Integer.parseInt(StringsKt.split(height, new String[]{text}, false, 0)
                                    .get(0)));
                            binding2.etSettingsBasculeHeightFeetInformation.setText(wholePart);
                            BasculeConfigBinding binding3 = fragment.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The part after the separator goes to the inches field; with the same
                            // 5.09 text, 09 parses to 9.
                            String decimalPart = String.valueOf(Integer.parseInt(StringsKt.split(height, new String[]{text}, false, 0)
                                    .get(1)));
                            binding3.etSettingsBasculeHeightInchesInformation.setText(decimalPart);
                        }
                    } else {
                        BasculeConfigBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Centimetre users see the stored height as is, with no rounding or
                        // splitting.
                        String height = String.valueOf(config.getHeight());
                        binding2.etSettingsBasculeHeightInternacionalInformation.setText(height);
                    }
                    // Without a context the string resources cannot be read, so the spinners keep
                    // no text, adapter or listener.
                    Context context = fragment.getContext();
                    if (context != null) {
                        ArrayList activityLevels = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.txt_answers_training_frecuency_1),
                                context.getString(R.string.txt_answers_training_frecuency_2),
                                context.getString(R.string.txt_answers_training_frecuency_3),
                                context.getString(R.string.txt_answers_training_frecuency_4)});
                        ArrayList genders = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.txt_male_gender),
                                context.getString(R.string.txt_female_gender)});
                        // The config stores activity level starting at 1, while the list is
                        // indexed from 0: a level of 3 gives index 2, the third frequency string.
                        int activityLevel = config.getActivityLevel() - 1;
                        fragment.setActivityLevelIndex(activityLevel);
                        // The index is stored on the fragment even when out of range, but text is
                        // only set for indices 0 to 3; a level of 0 gives -1 and leaves the field
                        // blank.
                        if (activityLevel >= 0 && activityLevel < 4) {
                            BasculeConfigBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            CharSequence sequence = (CharSequence) activityLevels.get(activityLevel);
                            binding2.spinnerActivityLevel.setText(sequence);
                        }
                        // Gender is stored already 0-based, so 0 picks the male string and 1 the
                        // female one; any other value is stored but shows no text.
                        int gender = config.getGender();
                        fragment.setGenderIndex(gender);
                        // Bounds check against the two-entry genders list to avoid an
                        // IndexOutOfBoundsException.
                        if (gender >= 0 && gender < 2) {
                            BasculeConfigBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            CharSequence sequence = (CharSequence) genders.get(gender);
                            binding2.spinnerGender.setText(sequence);
                        }
                        // The dropdown lists the same localised strings used for the displayed
                        // text, so a selection maps back to the index stored above.
                        ArrayAdapter genderAdapter = new ArrayAdapter<>(context,
                                android.R.layout.simple_dropdown_item_1line, genders);
                        BasculeConfigBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.spinnerGender.setAdapter(genderAdapter);
                        BasculeConfigBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Selecting a gender goes through this listener, which receives the
                        // fragment to record the choice.
                        BasculeItemClickListener genderListener = new BasculeItemClickListener(fragment);
                        binding3.spinnerGender.setOnItemClickListener(genderListener);
                        ArrayAdapter activityLevelAdapter = new ArrayAdapter<>(context,
                                android.R.layout.simple_dropdown_item_1line, activityLevels);
                        BasculeConfigBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.spinnerActivityLevel.setAdapter(activityLevelAdapter);
                        BasculeConfigBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Activity level selection uses a separate listener kind, 1, bound to the
                        // same fragment.
                        FragmentItemClickListener activityLevelListener = new FragmentItemClickListener(1, fragment);
                        binding5.spinnerActivityLevel.setOnItemClickListener(activityLevelListener);
                    }
                    return;
                }
                // Language change result: true signs the user off and returns home, false shows a
                // retry error screen.
                case 2: {
                    ChangeLanguageFragment fragment = (ChangeLanguageFragment) target;
                    Boolean result = (Boolean) value;
                    int flag = ChangeLanguageFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The loading indicator is hidden on both outcomes; if the adapter holding it
                    // is null the step is skipped.
                    ChildFragmentAdapter loading = fragment.childPagerAdapter;
                    if (loading != null) {
                        loading.hide();
                    }
                    // A null Boolean fails here with a clear message rather than at the unboxing
                    // on the next line.
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // On success a sign-off broadcast is sent before navigating, so receivers act
                    // before this activity is finished.
                    if (result) {
                        Context context = fragment.getActivity();
                        if (context != null) {
                            // sendBroadcast is skipped when the fragment is detached, but
                            // navigation and finish still run.
                            context.sendBroadcast(new Intent("com.Zaltalin.TgApp.SIGN_OFF"));
                        }
                        NavController navController = fragment.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        navController.navigate(R.id.action_navigate_home, new Bundle(), null);
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        // The error screen uses the double-text layout at error level with one
                        // try-again button, shown as a child dialog tagged ChangeLanguageError.
                        ResultData data = new ResultData();
                        data.setTitle(fragment.getString(R.string.txt_ops));
                        data.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
                        data.setText1(fragment.getString(R.string.msg_remember_connection_status));
                        data.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
                        data.setType(TypeResultScreen.DOUBLE_TEXT);
                        data.setLevel(LevelResultScreen.ERROR);
                        ResultScreenFragment dialog = new ResultScreenFragment();
                        dialog.setResultData(data);
                        dialog.show(fragment.getChildFragmentManager(), "ChangeLanguageError");
                    }
                    return;
                }
                // Notification settings message: the loading layout is hidden and the message is
                // shown as a short toast.
                case 3: {
                    NotificationNoticesSettingsFragment fragment = (NotificationNoticesSettingsFragment) target;
                    String message = (String) value;
                    int index = NotificationNoticesSettingsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    sharedbinding.FragmentNotificationNoticesSettingsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Hiding the loading layout first keeps it from staying over the screen after
                    // the toast.
                    binding.loadingLayout.setVisibility(View.GONE);
                    Intrinsics.checkNotNullExpressionValue(message, "it");
                    // A null message is rejected by the preceding check before reaching Toast.
                    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Personal information message: shown as a short toast; no loading view is touched
                // here.
                case 4: {
                    Fragment fragment = (PersonalInformationSettingsFragment) target;
                    String message = (String) value;
                    int position = PersonalInformationSettingsFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shop highlights: passes the new highlights and the current category filter to
                // the adapter and refreshes only its first item.
                case 5: {
                    CategoriesShopFragment fragment = (CategoriesShopFragment) target;
                    ShopHighlightsProducts products = (ShopHighlightsProducts) value;
                    int index = CategoriesShopFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ShopCategoriesAdapter adapter = fragment.adapter;
                    // If the adapter is not yet created the update is dropped; once it exists,
                    // categorySelected must already be set or this throws.
                    if (adapter != null) {
                        CategorySelectedProperties categorySelected = fragment.categorySelected;
                        if (categorySelected == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("categorySelected");
                            throw null;
                        }
                        adapter.setHighlights(products);
                        adapter.setFilterState(categorySelected);
                        Boolean payload = Boolean.FALSE;
                        // notifyItemRangeChanged on position 0 with count 1 rebinds only the
                        // header row, and the non-null payload lets the adapter update it
                        // partially instead of fully.
                        adapter.notifyItemRangeChanged(0, 1, payload);
                    }
                    return;
                }
                // Recommended products: builds a horizontal grid of recommendations when a list
                // arrives, otherwise hides the list.
                case 6: {
                    MainShopFragment fragment = (MainShopFragment) target;
                    ProductsRecomended recomended = (ProductsRecomended) value;
                    int unset = MainShopFragment.UNSET;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Unit shown;
                    if (recomended != null) {
                        // The product list is copied into a new ArrayList so the adapter gets its
                        // own list; a null list leaves productsRecommended null.
                        ArrayList<Product> productsRecommended = recomended.getProductsRecommended() == null ? null : new ArrayList<>(recomended.getProductsRecommended());
                        if (productsRecommended != null) {
                            HeaderAssistantBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recommendedList = (RecyclerView) binding.recommendedList;
                            fragment.requireContext();
                            // Three or more products use two rows, fewer use one: for example five
                            // products give 2 rows and two products give 1.
                            int rows = productsRecommended.size() >= 3 ? 2 : 1;
                            // Orientation 0 is horizontal, so rows are the span count and items
                            // scroll sideways.
                            recommendedList.setLayoutManager(new GridLayoutManager(fragment.requireContext(), rows, 0, false));
                            HeaderAssistantBinding binding1 = fragment.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String title = fragment.getString(R.string.txt_recommended);
                            binding1.titleText.setText(title);
                            HeaderAssistantBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((RecyclerView) binding2.recommendedList).setAdapter(new ProductsAdapter(productsRecommended, fragment));
                            shown = Unit.INSTANCE;
                        } else {
                            shown = null;
                        }
                    } else {
                        shown = null;
                    }
                    // Reached with shown null when either the response or its product list is
                    // null; an empty list still shows, with no items.
                    if (shown == null) {
                        HeaderAssistantBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding.recommendedList).setVisibility(View.GONE);
                    }
                    return;
                }
                // Calendar exercise update: replaces the exercise in the list adapter, or shows a
                // toast when nothing can be updated.
                case 7: {
                    CalendarExerciseListDetailsFragment fragment = (CalendarExerciseListDetailsFragment) target;
                    Exercise exercise = (Exercise) value;
                    int index = CalendarExerciseListDetailsFragment.ZERO_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChildFragmentAdapter loadingUtil = fragment.loadingUtil;
                    if (loadingUtil == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                        throw null;
                    }
                    // loadingUtil must be set before the result arrives; hiding it happens before
                    // the null checks so the spinner never stays after an error.
                    loadingUtil.hide();
                    if (exercise != null) {
                        app.workout.adapter.WorkoutExercisesAdapter adapter = fragment.getAdapter();
                        if (adapter != null) {
                            adapter.updateExercise(exercise);
                            done = Unit.INSTANCE;
                        }
                    }
                    // The toast appears when the exercise is null or the adapter is not yet
                    // created.
                    if (done == null) {
                        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Routine session result: fills the list, slides in the assign buttons and fades
                // in the list; a null session shows a toast.
                case 8: {
                    ObsaLinSessionListFragment fragment = (ObsaLinSessionListFragment) target;
                    RoutineSession session = (RoutineSession) value;
                    int zero = ObsaLinSessionListFragment.ZERO;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    RoutineListBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.progress).setVisibility(View.GONE);
                    // The progress view is already hidden above, so the null-session path leaves
                    // an empty list with only the toast.
                    if (session != null) {
                        RoutineListBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView items = binding1.items;
                        ObsaLinListener listener = new ObsaLinListener(fragment, session);
                        items.setAdapter(new RoutineSessionAdapter(session, listener));
                        RoutineListBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View buttons = (FrameLayout) binding2.buttons;
                        Intrinsics.checkNotNullExpressionValue(buttons, "binding.layoutButtonAssignRoutine");
                        // The buttons are animated from the bottom and then made visible, so the
                        // animation plays as they appear.
                        buttons.startAnimation(AnimationUtils.loadAnimation(buttons.getContext(), R.anim.anim_bottom_up));
                        buttons.setVisibility(View.VISIBLE);
                        RoutineListBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The label string only identifies the view for the helper; the list
                        // itself fades in.
                        ViewAnimations.startAnimation(binding3.items, "binding.recyclerObsaLinContent", R.anim.anim_fade_in,
                                0);
                        done = Unit.INSTANCE;
                    }
                    // done is null only when session was null.
                    if (done == null) {
                        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Save result for adding or replacing an activity: true closes the screen, false
                // restores the button and shows an error dialog.
                case 9: {
                    AddOrReplaceActivityDetailFragment fragment = (AddOrReplaceActivityDetailFragment) target;
                    Boolean saved = (Boolean) value;
                    int mode = AddOrReplaceActivityDetailFragment.DEFAULT_SERIE_MODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A null result skips both paths and falls through to the toast below.
                    if (saved != null) {
                        if (saved) {
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.finish();
                                done = Unit.INSTANCE;
                            }
                        } else {
                            // The add or replace button is shown again so the user can retry after
                            // the failed save.
                            fragment.showAddOrReplaceButton();
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            dialogs.TrainingErrorDialogKt.showTrainingErrorDialog(fragment.requireContext(), childFragmentManager, fragment.getString(R.string.txt_something_didnt_go_well), fragment.getString(R.string.txt_ops));
                            done = Unit.INSTANCE;
                        }
                    }
                    // Reached for a null result, or for true when the fragment is detached; both
                    // restore the button before the toast.
                    if (done == null) {
                        fragment.showAddOrReplaceButton();
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Same flow as case 9 for exercises, except the add or replace button is never
                // re-shown on failure.
                case 10: {
                    AddOrReplaceExerciseDetailFragment fragment = (AddOrReplaceExerciseDetailFragment) target;
                    Boolean saved = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (saved != null) {
                        if (saved) {
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.finish();
                                done = Unit.INSTANCE;
                            }
                        } else {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            dialogs.TrainingErrorDialogKt.showTrainingErrorDialog(fragment.requireContext(), childFragmentManager, fragment.getString(R.string.txt_something_didnt_go_well), fragment.getString(R.string.txt_ops));
                            done = Unit.INSTANCE;
                        }
                    }
                    if (done == null) {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Execution change result: hides the dialog queue and, when the screen had no
                // preset executions, records the chosen execution's name on the exercise.
                case 13: {
                    WorkoutDetailsFragment fragment = (WorkoutDetailsFragment) target;
                    Number number = (Integer) value;
                    int requestCode = WorkoutDetailsFragment.DEFAULT_REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChildFragmentAdapter loading = fragment.getDialogQueue();
                    if (loading != null) {
                        loading.hide();
                    }
                    // A null id or a missing exercise player leaves done null and shows the
                    // generic toast.
                    if (number != null) {
                        int executionId = number.intValue();
                        app.workout.adapter.SerieEditAdapter player = fragment.getExercisePlayer();
                        if (player != null) {
                            // Only when the navigation args carry no executions is the name looked
                            // up in the player's own list; otherwise nothing changes but done is
                            // still set.
                            if (fragment.getArgs().getExecutions().length == 0) {
                                Execution[] executions = player.getExecutions();
                                int length = executions.length;
                                int index = 0;
                                // Linear search for the execution whose id equals the received id;
                                // for an id of 4 it stops at the first element with getId() 4 and
                                // copies its name.
                                while (true) {
                                    if (index >= length) {
                                        // An id absent from the array throws
                                        // NoSuchElementException, which the outer catch rethrows
                                        // unchanged.
                                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                                    }
                                    Execution execution = executions[index];
                                    if (execution.getId() == executionId) {
                                        String name = execution.getName();
                                        player.getExercise().setExecution(name);
                                        break;
                                    }
                                    index++;
                                }
                            }
                            done = Unit.INSTANCE;
                        }
                    }
                    if (done == null) {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Video list: shows an empty-state text when there are no videos, otherwise builds
                // a new adapter.
                case 14: {
                    DalvoTixFragment fragment = (DalvoTixFragment) target;
                    ArrayList videos = (ArrayList) value;
                    int state = DalvoTixFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    app.support.ChildFragmentAdapter loading = fragment.pagerAdapter;
                    if (loading != null) {
                        loading.hide();
                    }
                    // A null value fails here on isEmpty; only a non-null list is expected.
                    if (videos.isEmpty()) {
                        RoutineListBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding.recycler).setText(fragment.getString(R.string.txt_not_content_virtual_classes));
                        RoutineListBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding1.recycler).setVisibility(View.VISIBLE);
                    } else {
                        RoutineListBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding.recycler).setVisibility(View.GONE);
                        VideoActionListener listener = fragment.videoListener;
                        // The new adapter is also stored on the fragment, replacing any earlier
                        // one, and uses the fragment's video listener for clicks.
                        DalvoTixAdapter adapter = fragment.adapter = new DalvoTixAdapter(videos, listener);
                        RoutineListBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding1.progress).setAdapter(adapter);
                    }
                    return;
                }
                // Loyalty points: hides the loading frame, shows the points or a dash placeholder,
                // then fades the content in.
                case 15: {
                    LoyaltyFragment fragment = (LoyaltyFragment) target;
                    Integer points = (Integer) value;
                    int position = LoyaltyFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CoordinatorBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.frameView).setVisibility(View.GONE);
                    CoordinatorBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView pointsView = (TextView) binding1.listView;
                    // A null value keeps the dash placeholder and shows a long generic error
                    // toast; the content still fades in.
                    if (points != null) {
                        dashes = String.valueOf(points);
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
                    }
                    // For 250 points the text becomes 250; for null it becomes --.
                    pointsView.setText(dashes);
                    CoordinatorBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View frameContent = (NestedScrollView) binding2.scrollView;
                    Intrinsics.checkNotNullExpressionValue(frameContent, "binding.frameContent");
                    // The animation starts before the view becomes visible, so it plays on the
                    // first frame shown.
                    frameContent.startAnimation(AnimationUtils.loadAnimation(frameContent.getContext(), R.anim.anim_fade_in));
                    frameContent.setVisibility(View.VISIBLE);
                    return;
                }
                // Wallet data for any unlisted kind: shows credits and, when the member has a
                // subscription, a one-row promotion list and footer.
                default: {
                    PlansCreditsFragment fragment = (PlansCreditsFragment) target;
                    WalletData data = (WalletData) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChartDashboardBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.chart).setVisibility(View.GONE);
                    Unit shown;
                    if (data != null) {
                        ChartDashboardBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Credits come from the member info; getMemberInfo and getSubscription are
                        // dereferenced without null checks.
                        String credits = String.valueOf(data.getMemberInfo().getAmountCredits());
                        binding1.valueText.setText(credits);
                        Unit subscriptionShown;
                        // The subscription list and footer are only filled when a subscription
                        // member exists; otherwise the footer is hidden below.
                        if (data.getSubscription().getSubscriptionMember() != null) {
                            ChartDashboardBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((RecyclerView) binding2.titleText).setHasFixedSize(true);
                            ChartDashboardBinding binding3 = fragment.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView subscriptionList = (RecyclerView) binding3.titleText;
                            fragment.getContext();
                            subscriptionList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                            ChartDashboardBinding binding4 = fragment.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView subscriptionList1 = (RecyclerView) binding4.titleText;
                            // The list always holds exactly one entry built from the center's
                            // promotion texts.
                            PlanSubscription[] subscriptions = new PlanSubscription[1];
                            SubscriptionCenter subscriptionCenter = data.getSubscription().getSubscriptionCenter();
                            String titlePromotion;
                            // A missing center or title gives an empty title rather than null.
                            if (subscriptionCenter == null
                                    || (titlePromotion = subscriptionCenter.getTitlePromotion()) == null) {
                                titlePromotion = "";
                            }
                            SubscriptionCenter subscriptionCenter1 = data.getSubscription().getSubscriptionCenter();
                            if (subscriptionCenter1 != null) {
                                String subtitlePromotion = subscriptionCenter1.getSubtitlePromotion();
                                if (subtitlePromotion != null) {
                                    text = subtitlePromotion;
                                }
                            }
                            // The subtitle falls back to the shared empty text when the center or
                            // its subtitle is null.
                            subscriptions[0] = new PlanSubscription(titlePromotion, text);
                            ArrayList list = CollectionsKt.arrayListOf(subscriptions);
                            subscriptionList1.setAdapter(new PlanSubscriptionAdapter(list));
                            ChartDashboardBinding binding5 = fragment.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((LinearLayout) binding5.footer).setVisibility(View.VISIBLE);
                            subscriptionShown = Unit.INSTANCE;
                        } else {
                            subscriptionShown = null;
                        }
                        // Reached only when there is no subscription member; the footer is hidden
                        // but the list keeps any earlier state.
                        if (subscriptionShown == null) {
                            ChartDashboardBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((LinearLayout) binding2.footer).setVisibility(View.GONE);
                        }
                        shown = Unit.INSTANCE;
                    } else {
                        shown = null;
                    }
                    // With no wallet data the list is hidden and credits show the dash
                    // placeholder.
                    if (shown == null) {
                        ChartDashboardBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding1.titleText).setVisibility(View.GONE);
                        ChartDashboardBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.valueText.setText("--");
                    }
                    ChartDashboardBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The header content fades in on every path, including when data was null.
                    View frameContent = (NestedScrollView) binding1.header;
                    Intrinsics.checkNotNullExpressionValue(frameContent, "binding.frameContent");
                    frameContent.startAnimation(AnimationUtils.loadAnimation(frameContent.getContext(), R.anim.anim_fade_in));
                    frameContent.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The generic helper throws the same throwable object, so no wrapping exception is
            // added.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pull-to-refresh handler: kind 11 reloads the session list; any other kind reloads the
     * current workout session. No loading view is touched here, so the refresh indicator is left
     * to the observers of the reloaded data.
     */
    @Override
    public final void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Sessions list refresh: asks the view model to load sessions again.
            case 11: {
                SessionsTrainingFragment fragment = (SessionsTrainingFragment) target;
                int index = SessionsTrainingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SessionsTrainingViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                viewModel.loadSessions();
                return;
            }
            // Workout screen refresh, also reached for every kind other than 11.
            default: {
                WorkoutFragment fragment = (WorkoutFragment) target;
                int index = WorkoutFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WorkoutSessionViewModel viewModel = fragment.getViewModel();
                int routineId = fragment.getArgs().getNumberWeek();
                int sessionId = fragment.getArgs().getNumberDay();
                // The held exercise list is cleared first so the reload starts from empty; the
                // week and day numbers from the navigation args select what to load.
                viewModel.getSessionExercises().clear();
                viewModel.loadSession(routineId, sessionId);
                return;
            }
        }
    }

    /**
     * Cancels by passing target, which must be a Job, to the media client extension.
     */
    @Override
    public final void cancel() {
        ((Job) target).cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * Activity result and permission handler. Kinds 17 and 18 receive an ActivityResult and act
     * only on RESULT_OK (-1); any other kind expects a Boolean permission result. View model work
     * is launched in viewModelScope, so it is cancelled when that view model is cleared.
     */
    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Exercise picker result for a booked workout: adds or replaces exercises depending on
            // which of superSerie and exercise the activity set before launching the picker.
            case 17: {
                BookingWorkoutActivity activity = (BookingWorkoutActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                int flag = BookingWorkoutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any result other than RESULT_OK, such as a cancel, leaves the workout and the
                // pending exercise and superSerie fields unchanged.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    ArrayList newExercises;
                    if (data != null) {
                        newExercises = data.getParcelableArrayListExtra("ADD_EXERCISES_KEY");
                    } else {
                        newExercises = null;
                    }
                    // The picker returns the chosen items under ADD_EXERCISES_KEY; a missing extra
                    // ends handling without clearing the pending fields.
                    if (newExercises != null) {
                        WorkoutSuperSerieItem superSerie = activity.superSerie;
                        Unit handled;
                        // Decision table: superSerie and exercise set replaces that exercise in
                        // the super-serie; superSerie alone adds all new items to it; exercise
                        // alone replaces it; neither adds all items to the workout.
                        if (superSerie != null) {
                            WorkoutExerciseItem exercise = activity.exercise;
                            Unit replaced;
                            // Replacement uses only the first picked item, so first() requires a
                            // non-empty list and throws NoSuchElementException otherwise.
                            if (exercise != null) {
                                BookingWorkoutViewModel viewModel = activity.getViewModel();
                                // For a pick of three items while replacing, only the first one is
                                // used and the other two are dropped.
                                Object first = CollectionsKt.first(newExercises);
                                Intrinsics.checkNotNullExpressionValue(first, "newExercises.first()");
                                ExerciseBankItem newExercise = (ExerciseBankItem) first;
                                viewModel.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BookingReplaceToSuperSerieContinuationKt.replaceExerciseToSuperSerie(viewModel, superSerie, exercise, newExercise, continuation));
                                replaced = Unit.INSTANCE;
                            } else {
                                replaced = null;
                            }
                            // No exercise was pending, so every picked item is appended to the
                            // super-serie.
                            if (replaced == null) {
                                BookingWorkoutViewModel viewModel = activity.getViewModel();
                                viewModel.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddExercisesToSuperSerieCoroutineKt.addExercisesToSuperSerieCoroutine(viewModel, superSerie, newExercises, continuation));
                            }
                            handled = Unit.INSTANCE;
                        } else {
                            // No super-serie is pending; a pending exercise is replaced by the
                            // first picked item.
                            WorkoutExerciseItem exercise = activity.exercise;
                            if (exercise != null) {
                                BookingWorkoutViewModel viewModel = activity.getViewModel();
                                Object first = CollectionsKt.first(newExercises);
                                Intrinsics.checkNotNullExpressionValue(first, "newExercises.first()");
                                ExerciseBankItem newExercise = (ExerciseBankItem) first;
                                viewModel.getClass();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BookingReplaceExerciseContinuationKt.replaceExercise(viewModel, exercise, newExercise, continuation));
                                handled = Unit.INSTANCE;
                            } else {
                                handled = null;
                            }
                        }
                        // handled is null only when neither field was set, meaning the items go
                        // straight into the workout.
                        if (handled == null) {
                            BookingWorkoutViewModel viewModel = activity.getViewModel();
                            viewModel.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BookingAddExerciseCoroutineKt.addExercise(viewModel, newExercises, continuation));
                        }
                        // The pending targets are cleared after a handled result so the next pick
                        // does not reuse them.
                        activity.exercise = null;
                        activity.superSerie = null;
                    }
                }
                return;
            }
            // Exercise selection result when creating a workout: updates the picked exercise
            // inside the pending super-serie, or in the workout when none is pending.
            case 18: {
                CreateWorkoutActivity activity = (CreateWorkoutActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                int flag = CreateWorkoutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    WorkoutExerciseItem selectedExercise;
                    if (data != null) {
                        selectedExercise = (WorkoutExerciseItem) data.getParcelableExtra("EXERCISE_SELECTED_KEY");
                    } else {
                        selectedExercise = null;
                    }
                    // A missing EXERCISE_SELECTED_KEY extra or a missing Intent skips both
                    // updates.
                    if (selectedExercise != null) {
                        WorkoutSuperSerieItem superSerie = activity.superSerie;
                        Unit handled;
                        // A pending super-serie takes precedence; the update is launched as a
                        // coroutine and this method returns at once.
                        if (superSerie != null) {
                            CreateNewWorkoutViewModel viewModel = activity.getViewModel();
                            viewModel.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateExerciseToSerieCoroutineKt.updateExerciseToSerieSerie(viewModel, superSerie, selectedExercise, continuation));
                            handled = Unit.INSTANCE;
                        } else {
                            handled = null;
                        }
                        // Without a super-serie the selected exercise is updated directly in the
                        // workout.
                        if (handled == null) {
                            CreateNewWorkoutViewModel viewModel = activity.getViewModel();
                            viewModel.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateExerciseInWorkout(viewModel, selectedExercise).invokeSuspend(continuation));
                        }
                    }
                }
                // Unlike case 17, the pending fields are cleared for every result, including
                // cancelled ones.
                activity.exercise = null;
                activity.superSerie = null;
                return;
            }
            // Camera permission result for saving a session: any kind other than 17 and 18 lands
            // here and expects a Boolean.
            default: {
                SaveWorkoutSessionActivity activity = (SaveWorkoutSessionActivity) target;
                // Unboxing the Boolean fails on null; the permission launcher delivers a value.
                boolean isGranted = (Boolean) result;
                int requestCode = SaveWorkoutSessionActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only when permission is granted and a target photo URI already exists is the
                // camera launched; a denial does nothing.
                if (isGranted) {
                    Uri photoUri = activity.getPhotoUri();
                    if (photoUri != null) {
                        activity.getTakePictureLauncher().launch(photoUri);
                    }
                }
                return;
            }
        }
    }

    // Rethrows checked exceptions (such as the date parsing failure) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through untouched; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }
}
