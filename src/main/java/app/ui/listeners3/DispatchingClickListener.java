/*
 * Routes a view click to one of fourteen actions chosen by an integer kind fixed at construction,
 * passing along two captured objects whose types depend on that kind. Each branch casts target and
 * payload to the types it needs, then either calls a callback, dismisses a dialog, runs an expand
 * or collapse animation, or navigates. The fields are final, so one instance always performs the
 * same action with the same objects. Nothing is checked when the listener is built, so a wrong
 * pairing of kind and objects only fails with a ClassCastException when the view is clicked.
 */
package app.ui.listeners3;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.animation.HideOnAnimationEndListener;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import booking.callbacks.BookingScheduleListener;
import booking.callbacks.WaitingListAction;
import booking.callbacks.WaitingListListener;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarListener;
import app.listing.holders.ProfessionalItemViewHolder;
import app.diary.DiaryActivityViewHolder;
import dialogs.AppFitDialogFragment;
import logs.CalendarItemType;
import app.clicklisteners.DialogCallbacks;
import app.clicklisteners.FeeAndCreditsThreeButtonDialog;
import app.language.OnLanguageClickListener;
import exercise.CalendarLogs;
import app.diary.listeners.ExternalActivityAction;
import app.poll.PollDetailDialog;
import app.profile.nav.NavToHealthTestArgs;
import app.profile.nav.ProfileProgressFragment;
import app.shop.adapter.HighlightProductsAdapter;
import app.workout.adapter.ExerciseFilterAdapter;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.LanguageDataSettings;
import com.zalnerix.common.entities.api.MenuOption;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;

// Click listener shared by several screens: kind selects the action, target and payload are the captured values.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 12 each have their own branch; any other value, including a negative one, falls
     * through to the default exercise-filter branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch picked by kind, for example a
     * MainCenterFragment when kind is 0.
     */
    public final Object target;
    /**
     * Paired with target; in some branches it is the data item and in others the view holder,
     * adapter or dialog that acts on it.
     */
    public final Object payload;

    public DispatchingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainCenterFragment fragment = (MainCenterFragment) this.target;
                MenuOption item = (MenuOption) this.payload;
                fragment.onMenuOptionSelected(item);
                return;
            }
            case 1: {
                ProfessionalItemViewHolder holder = (ProfessionalItemViewHolder) this.target;
                ProfessionalForNewChat data = (ProfessionalForNewChat) this.payload;
                int idNEWStaff = data.getIdUser();
                int idCenter = data.getIdCenter();
                // The delegate receives the user id first and the center id second, both read from
                // the chat professional item.
                holder.getDelegate().onSizeChanged(idNEWStaff, idCenter);
                return;
            }
            case 2: {
                FeeAndCreditsThreeButtonDialog dialog = (FeeAndCreditsThreeButtonDialog) this.target;
                FeeAndCreditsDialogData data = (FeeAndCreditsDialogData) this.payload;
                // The dialog is closed whether or not a listener is set; the listener is optional
                // and is only told afterwards.
                dialog.dismiss();
                DialogCallbacks listener = data.getListener();
                if (listener != null) {
                    listener.onDismiss();
                    return;
                }
                return;
            }
            case 3: {
                DiaryActivityDataItem diaryActivityData = (DiaryActivityDataItem) this.target;
                DiaryActivityViewHolder holder = (DiaryActivityViewHolder) this.payload;
                // The diary item becomes a cancel-appointment action: its id, action id, name,
                // image URL and duration are copied, its category is the SERVICE id, and every
                // other field stays null.
                BookingAction bookingAction = new BookingAction(Integer.valueOf(diaryActivityData.getId()), null, Integer.valueOf(diaryActivityData.getIdAction()), diaryActivityData.getName(), null, BookingActionType.CANCEL_APPOINTMENT, diaryActivityData.getUrlImage(), null, diaryActivityData.getDuration(), null, null, null, null, DiaryActivityActions.SERVICE.getId());
                ExternalActivityAction externalActivityAction = new ExternalActivityAction(bookingAction);
                NavController navController = holder.getNavController();
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigation runs only when the current destination declares this action, because
                // NavController.navigate throws IllegalArgumentException for an action it cannot
                // resolve; otherwise the click does nothing.
                if (currentDestination != null && currentDestination.getAction(R.id.action_to_nav_to_external_activity) != null) {
                    navController.navigate(externalActivityAction);
                    return;
                }
                return;
            }
            case 4: {
                ResultPollData data = (ResultPollData) this.target;
                PollDetailDialog dialog = (PollDetailDialog) this.payload;
                // The close callback gets the poll id before the dialog is dismissed, so it runs
                // while the dialog is still showing.
                data.getOnClickClose().onClick(data.getPollDataItem().getIdPoll());
                dialog.dismiss();
                return;
            }
            case 5: {
                LinearLayout contentTableView = (LinearLayout) this.target;
                ImageView arrowDropDown = (ImageView) this.payload;
                // 8 is View.GONE, so a collapsed card expands and any other visibility, including
                // INVISIBLE, takes the collapse path.
                if (contentTableView.getVisibility() == 8) {
                    arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_right));
                    contentTableView.startAnimation(AnimationUtils.loadAnimation(contentTableView.getContext(), R.anim.anim_translate_open_card));
                    // The content is made visible right away so the opening translation can be
                    // seen while it plays.
                    contentTableView.setVisibility(View.VISIBLE);
                    return;
                }
                arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_left));
                Animation undoTranslateAnimation = AnimationUtils.loadAnimation(contentTableView.getContext(), R.anim.anim_translate_close_card);
                // This branch never changes the content's visibility itself; that is left to the
                // listener attached to the closing animation, so the card stays on screen while it
                // slides out.
                undoTranslateAnimation.setAnimationListener(new HideOnAnimationEndListener(contentTableView));
                contentTableView.startAnimation(undoTranslateAnimation);
                return;
            }
            case 6: {
                View customSnackbar = (View) this.target;
                AppFitDialogFragment dialogFragment = (AppFitDialogFragment) this.payload;
                customSnackbar.startAnimation(AnimationUtils.loadAnimation(customSnackbar.getContext(), R.anim.anim_bottom_down));
                // The snackbar is set to GONE right after its slide-down animation starts, and the
                // dialog is dismissed last.
                customSnackbar.setVisibility(View.GONE);
                dialogFragment.dismiss();
                return;
            }
            case 7: {
                ProfileProgressFragment fragment = (ProfileProgressFragment) this.target;
                ProgressProfileOptions option = (ProgressProfileOptions) this.payload;
                // The fragment's rootBinding field is read directly as its NavController.
                NavController navController = fragment.rootBinding;
                HealthTestArguments args = new HealthTestArguments(option.getName(), option.getType());
                NavToHealthTestArgs healthTestArgs = new NavToHealthTestArgs(args);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Same guard as the diary branch: the health test is opened only if the current
                // destination has this action.
                if (currentDestination != null && currentDestination.getAction(R.id.nav_to_health_test) != null) {
                    navController.navigate(healthTestArgs);
                    return;
                }
                return;
            }
            case 8: {
                OnLanguageClickListener listener = (OnLanguageClickListener) this.target;
                LanguageDataSettings language = (LanguageDataSettings) this.payload;
                // Only the language code is passed on, not the whole settings object.
                listener.onLanguageSelected(language.getCodeLanguage());
                return;
            }
            case 9: {
                HighlightProductsAdapter adapter = (HighlightProductsAdapter) this.target;
                Product product = (Product) this.payload;
                adapter.getListener().onProductSelected(product);
                return;
            }
            case 10: {
                WaitingListListener listener = (WaitingListListener) this.target;
                Schedule details = (Schedule) this.payload;
                // Both waiting-list branches take a Schedule; this one asks the listener to
                // cancel, while kind 11 asks a booking listener to add.
                listener.onWaitingListAction(details, WaitingListAction.CANCEL_TO_WAITING_LIST);
                return;
            }
            case 11: {
                BookingScheduleListener listener = (BookingScheduleListener) this.target;
                Schedule details = (Schedule) this.payload;
                listener.onWaitingListAction(details, WaitingListAction.ADD_TO_WAITING_LIST);
                return;
            }
            case 12: {
                CalendarLogs logDetail = (CalendarLogs) this.target;
                CalendarAdapter adapter = (CalendarAdapter) this.payload;
                // The log's raw type is mapped to a CalendarItemType and only its ordinal is used:
                // 0 opens the whole log as a workout, 4 selects the validated workout id, and any
                // other ordinal opens the log's exercise.
                int index = CalendarItemType.Companion.of(logDetail.getType()).ordinal();
                CalendarListener calendarListener = adapter.getListener();
                if (index != 0) {
                    if (index != 4) {
                        Exercise exercise = logDetail.getExercise();
                        // A log without an exercise, or with no validated workout id in the other
                        // branch, makes the click do nothing.
                        if (exercise != null) {
                            calendarListener.onExerciseClicked(exercise);
                        }
                    } else {
                        String workoutIdValidated = logDetail.getWorkoutIdValidated();
                        if (workoutIdValidated != null) {
                            calendarListener.onDateSelected(workoutIdValidated);
                        }
                    }
                } else {
                    calendarListener.onWorkoutClicked(logDetail);
                }
                return;
            }
            // Catches every kind not listed above and hands the chosen sport to the adapter's
            // delegate.
            default: {
                ExerciseFilterAdapter adapter = (ExerciseFilterAdapter) this.target;
                Sport sport = (Sport) this.payload;
                adapter.delegate.onSportSelected(sport);
                return;
            }
        }
    }
}
