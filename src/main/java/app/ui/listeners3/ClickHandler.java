/*
 * Dispatches clicks from many unrelated screens through one listener class, choosing the behaviour
 * by the integer type given at construction. Each case casts target and payload to the classes it
 * expects, checks them with Intrinsics, then acts. Cases 0 to 14 start contact intents, dismiss
 * dialogs and call their listeners, navigate when the current destination defines an action, open
 * a date picker, toggle an expandable row, validate and submit a password change, or forward a
 * selection to a listener. The only state is the three final fields, so whoever builds a handler
 * must pass a type whose case matches the runtime classes of target and payload.
 */
package app.ui.listeners3;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.bridge.ComposeUpdater;

import app.animation.HideOnAnimationEndListener;
import app.clicklisteners.ActionCallbacks;
import app.clicklisteners.DialogCallbacks;
import app.clicklisteners.DialogConfirmationData;
import app.diary.DiaryActivityViewHolder;
import app.diary.listeners.ScheduledVideocallAction;
import app.diary.viewmodel.TrainingPlanViewModel;
import app.diary2.TrainingPlanDiaryComponent;
import app.editseries.SerieEditHolder;
import app.support.ChildFragmentAdapter;
import app.ui.binding2.ChartCardBinding;
import app.workout.adapter.ExerciseFilterAdapter;
import app.workout.callbacks.ExerciseListener;
import app.workout.callbacks.SerieEditorListener;
import app.workout.header.ActivityOrSportViewHolder;
import booking.callbacks.BookingScheduleListener;
import databinding.DataAccessSettingsFragmentBinding;
import kotlinx.coroutines.BuildersKt;
import settings.viewmodel.ChangePasswordCoroutine;
import settings.viewmodel.DataAccessSettingsViewModel;
import shop.ui.ProductViewHolder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.CenterContactData;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value outside 0 to 14 falls to the default branch,
     * which treats target as an ExerciseListener.
     */
    public final int type;
    /**
     * Its role depends on type: usually the owning fragment, holder or adapter, but in cases 3, 5
     * and 6 it is the data object and payload is the owner.
     */
    public final Object target;
    public final Object payload;

    /**
     * Stores the values without checks; a wrong type or mismatched object only fails on click, as
     * a ClassCastException or an Intrinsics null check.
     */
    public ClickHandler(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // The view argument is never read; every branch gets its context from target or payload,
        // and return and break act the same because nothing follows the switch.
        switch (type) {
            // Contact option on the center screen: the option's enum type picks which intent is
            // started, and an option whose field is null does nothing.
            case 0: {
                MainCenterFragment f = (MainCenterFragment) target;
                CenterContactData c = (CenterContactData) payload;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullParameter(c, "$it");
                // This outer catch covers every startActivity below, including dial, map and
                // social links, and shows the browser-not-found message; email has its own inner
                // catch so it shows an email-specific message instead.
                try {
                    switch (c.getType()) {
                        case SEND_EMAIL: {
                            try {
                                String email = c.getEmail();
                                if (email != null) {
                                    // A mailto URI with ACTION_SENDTO opens email apps only; with
                                    // none installed, startActivity throws
                                    // ActivityNotFoundException.
                                    f.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:".concat(email))));
                                }
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(f.requireContext(), R.string.txt_contact_email_center_error, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case CALL: {
                            String number = c.getPhone();
                            if (number != null) {
                                // ACTION_DIAL only fills the dialer with the number, so no call
                                // permission is needed.
                                f.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:".concat(number))));
                            }
                            break;
                        }
                        case LOCATION: {
                            // Both coordinates must be present; for latitude 20.6, longitude
                            // -103.4 and name Center the URI becomes
                            // geo:20.6,-103.4?z=16&q=20.6,-103.4(Center), a pin labelled with the
                            // name at zoom 16.
                            if (c.getLatitude() != null && c.getLongitude() != null) {
                                f.startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("geo:" + c.getLatitude() + "," + c.getLongitude() + "?z=16&q=" + c.getLatitude() + "," + c.getLongitude() + "(" + c.getCenterName() + ")")
                                ));
                            }
                            break;
                        }
                        // EXTERNAL_LINK and WEBSITE behave the same: both open getUrlWeb through
                        // ComposeUpdater.openUrl.
                        case EXTERNAL_LINK: {
                            String url = c.getUrlWeb();
                            if (url != null) {
                                ComposeUpdater.openUrl(f.requireContext(), url);
                            }
                            break;
                        }
                        case WEBSITE: {
                            String url = c.getUrlWeb();
                            if (url != null) {
                                ComposeUpdater.openUrl(f.requireContext(), url);
                            }
                            break;
                        }
                        case FACEBOOK: {
                            String url = c.getFacebook();
                            if (url != null) {
                                // Uses getActivity instead of requireContext, so a fragment that
                                // is no longer attached skips the link instead of throwing.
                                Context ctx = f.getActivity();
                                if (ctx != null) {
                                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            }
                            break;
                        }
                        case INSTAGRAM: {
                            String url = c.getInstagram();
                            if (url != null) {
                                Context ctx = f.getActivity();
                                if (ctx != null) {
                                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            }
                            break;
                        }
                        // Only shows a placeholder toast; enum values with no case here do
                        // nothing.
                        case DATE_TECNICAL: {
                            Context ctx = f.getContext();
                            Toast.makeText(ctx, "Work in progress", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(f.requireContext(), R.string.txt_url_browser_not_found, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Confirmation dialog primary button: the dialog is dismissed before the listener
            // runs, and a null listener leaves just the dismissal.
            case 1: {
                DialogFragment f = (DialogFragment) target;
                DialogConfirmationData data = (DialogConfirmationData) payload;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                f.dismiss();
                final ActionCallbacks listener = data.getListener();
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                return;
            }
            // Fee and credits dialog confirm button, in the same order as case 1: dismiss, then
            // onConfirm if a listener is set.
            case 2: {
                DialogFragment f = (DialogFragment) target;
                FeeAndCreditsDialogData data = (FeeAndCreditsDialogData) payload;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                f.dismiss();
                final DialogCallbacks listener = data.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            }
            // Diary item click: copies the activity into a BookingAction marked CANCEL_APPOINTMENT
            // with the ACTIVITY_TO_WEB action id, leaving its two null fields empty.
            case 3:{
                DiaryActivityDataItem act = (DiaryActivityDataItem) target;
                DiaryActivityViewHolder h = (DiaryActivityViewHolder) payload;
                Intrinsics.checkNotNullParameter(act, "$diaryActivityData");
                Intrinsics.checkNotNullParameter(h, "this$0");
                BookingAction data = new BookingAction(
                        Integer.valueOf(act.getId()),
                        null,
                        Integer.valueOf(act.getIdAction()),
                        act.getName(),
                        act.getDescription(),
                        BookingActionType.CANCEL_APPOINTMENT,
                        act.getUrlImage(),
                        act.getRoom(),
                        act.getDuration(),
                        null,
                        act.getUrl(),
                        act.getStaff(),
                        act.getDate(),
                        DiaryActivityActions.ACTIVITY_TO_WEB.getId()
                );
                ScheduledVideocallAction a = new ScheduledVideocallAction(data);
                NavController g = h.getNavController();
                Intrinsics.checkNotNullParameter(g, "<this>");
                // Navigation happens only when the current destination defines the action id,
                // because NavController throws on an action unknown to the current destination,
                // for example after a fast second tap that already left the diary.
                NavDestination e = g.getCurrentDestination();
                if(e!=null){
                    int idd = R.id.action_main_diary_to_nav_to_scheduled_videocall;
                    Object dd = e.getAction(idd);
                    if (dd != null) {
                        g.navigate(a);
                    }
                }
                return;
            }
            case 4: {
                TrainingPlanDiaryComponent f = (TrainingPlanDiaryComponent) target;
                TrainingPlanViewModel.ResumeState r = (TrainingPlanViewModel.ResumeState) payload;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The cast assumes the state is ResumeV2Loaded; any other ResumeState subclass
                // throws ClassCastException here.
                final String workoutId = ((TrainingPlanViewModel.ResumeState.ResumeV2Loaded) r).getResumeV2Data().getId();

                Intrinsics.checkNotNullParameter(workoutId, "workoutId");
                NavController g = f.getNavController();
                Intrinsics.checkNotNullParameter(g, "<this>");
                NavDestination e = g.getCurrentDestination();
                if(e!=null){
                    int idd = R.id.action_main_diary_to_nav_to_see_workout;
                    Object dd = e.getAction(idd);
                    if (dd != null) {
                        Bundle args = new Bundle();
                        args.putString("workoutId", workoutId);
                        // The workout id goes to the destination as the string argument workoutId.
                        g.navigate(idd, args, null);
                    }
                }

                com.zalnerix.diary.databinding.ComponentTrainingPlanBinding b = f.getBinding();
                Context context = b.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                // The analytics event is logged even when navigation was skipped.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
                return;
            }
            // Poll result close button: the close callback gets the poll id before the dialog is
            // dismissed, and case 6 does the same with the skip callback.
            case 5: {
                ResultPollData data = (ResultPollData) target;
                DialogFragment f = (DialogFragment) payload;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(f, "this$0");
                data.getOnClickClose().onClick(data.getPollDataItem().getIdPoll());
                f.dismiss();
                break;
            }
            case 6: {
                ResultPollData data = (ResultPollData) target;
                DialogFragment f = (DialogFragment) payload;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(f, "this$0");
                data.getOnClickSkipPoll().onClickSkipPoll(data.getPollDataItem().getIdPoll());
                f.dismiss();
                break;
            }
            // Birthdate field in diet generation: the picker opens at the stored date, for example
            // 1990-05-17 gives year 1990, month 4 (Calendar months start at zero) and day 17.
            case 7: {
                GenerateDietFragment f = (GenerateDietFragment) target;
                String birth = (String) payload;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullParameter(birth, "$birthdate");
                Calendar calendar = Calendar.getInstance();
                // SimpleDateFormat is lenient by default, so an out-of-range value such as month
                // 13 rolls into the next year instead of failing.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                final Date date;
                try {
                    date = dateFormat.parse(birth);
                } catch (ParseException e) {
                    // A string that cannot be parsed is rethrown unchecked, so the click crashes
                    // instead of opening the picker.
                    throw sneakyThrow(e);
                }
                // If parsing yields null, the calendar keeps the current date as the picker's
                // start.
                if (date != null) {
                    calendar.setTime(date);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        f.requireContext(),
                        R.style.StyleDatePicker,
                        new app.diet.GenerateDietDateSetListener(f),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.show();
                break;
            }
            // Expandable card row: a GONE row is opened, and any other visibility, VISIBLE or
            // INVISIBLE, starts the closing animation.
            case 8: {
                LinearLayout tableRow = (LinearLayout) target;
                ImageView arrow = (ImageView) payload;
                Intrinsics.checkNotNullParameter(tableRow, "$contentTableView");
                Intrinsics.checkNotNullParameter(arrow, "$arrowDropDown");
                if (tableRow.getVisibility() == View.GONE) {
                    Animation rotate = AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_right);
                    arrow.startAnimation(rotate);
                    Animation drop = AnimationUtils.loadAnimation(tableRow.getContext(), R.anim.anim_translate_open_card);
                    tableRow.startAnimation(drop);
                    // Visibility is set right after starting the open animation so the row is
                    // drawn while it slides in.
                    tableRow.setVisibility(View.VISIBLE);
                    return;
                }
                Animation rotate = AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_left);
                arrow.startAnimation(rotate);
                Animation slide = AnimationUtils.loadAnimation(tableRow.getContext(), R.anim.anim_translate_close_card);
                // On closing the row stays visible here; what happens at the end of the slide is
                // left to the listener attached to the animation.
                slide.setAnimationListener(new HideOnAnimationEndListener(tableRow));
                tableRow.startAnimation(slide);
                break;
            }
            // Password change form: both new fields must match the pattern and each other before
            // the request is sent.
            case 9: {
                DataAccessSettingsFragmentBinding binding = (DataAccessSettingsFragmentBinding) target;
                DataAccessSettingsFragment f = (DataAccessSettingsFragment) payload;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(f, "this$0");
                String newPass = String.valueOf(binding.newPassword.getText());
                // The pattern needs 8 to 15 characters with at least one digit and one ASCII
                // letter: abc12345 passes, abcdefgh fails for lacking a digit, abc1234 fails for
                // being 7 long.
                if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(newPass).matches()) {
                    String rep = String.valueOf(binding.repeatPassword.getText());
                    // If the repeat field fails the pattern, control falls through to the error on
                    // the new-password layout below, not the repeat layout.
                    if (Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(rep).matches()) {
                        if (Intrinsics.areEqual(String.valueOf(binding.newPassword.getText()), String.valueOf(binding.repeatPassword.getText()))) {
                            ChildFragmentAdapter adapter = f.getChildPagerAdapter();
                            if (adapter != null) {
                                // The adapter's show() runs before the coroutine launches and only
                                // when the adapter exists.
                                adapter.show();
                            }
                            DataAccessSettingsViewModel vm = f.getViewModel();
                            // The current password is passed as typed and is not checked against
                            // the pattern.
                            String cur = String.valueOf(binding.currentPassword.getText());
                            String n = String.valueOf(binding.newPassword.getText());
                            // Runs in the view model's scope, so the request is tied to the view
                            // model's lifetime rather than the fragment's view.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChangePasswordCoroutine(vm, cur, n).execute(continuation));
                            return;
                        }
                        // Reached only when both entries are valid but differ, so this error goes
                        // on the repeat field.
                        String msg = f.getString(R.string.txt_passwords_do_not_match);
                        binding.repeatPasswordLayout.setError(msg);
                        return;
                    }
                }
                String msg = f.getString(R.string.txt_sign_up_password_explain);
                binding.newPasswordLayout.setError(msg);
                break;
            }
            case 10: {
                ProductViewHolder holder = (ProductViewHolder) target;
                Pair pair = (Pair) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$products");
                // Only the first element of the pair is used; the second is ignored here.
                Product p = (Product) pair.getFirst();
                holder.getListener().onProductSelected(p);
                break;
            }
            case 11: {
                BookingScheduleListener listener = (BookingScheduleListener) target;
                Schedule schedule = (Schedule) payload;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(schedule, "$details");
                // Forwards the schedule unchanged; the listener decides what showing details
                // means.
                listener.onScheduleDetails(schedule);
                break;
            }
            case 12: {
                ExerciseFilterAdapter adapter = (ExerciseFilterAdapter) target;
                ExercisesObjectiveFilterItem exercise = (ExercisesObjectiveFilterItem) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(exercise, "$exercise");
                // The adapter's delegate gets the tapped objective item directly.
                adapter.delegate.onObjectiveSelected(exercise);
                break;
            }
            case 13: {
                SerieEditHolder holder = (SerieEditHolder) target;
                SerieEditorListener actions = (SerieEditorListener) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(actions, "$actions");
                EditSerieData sd = holder.getSerie();
                if (sd != null) {
                    // The new serie copies the detail id from an element that CollectionsKt.last picks from
                    // the details list, so that list must not be empty.
                    long detailId = CollectionsKt.last(sd.getMemberWorkoutDetails()).getIdWorkoutDetail();
                    List<?> list = sd.getMemberWorkoutDetails();
                    // The new serie is numbered after the existing ones: with 3 details its
                    // position is 4.
                    int position = list.size() + 1;
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    // The timestamp is formatted in UTC in yyyy-MM-dd'T'HH:mm:ss form without a
                    // zone suffix, so readers must assume UTC.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String date = dateFormat.format(new Date());
                    Intrinsics.checkNotNullExpressionValue(date, "simpleDateFormat.format(Date())");
                    // Apart from the date, the detail id and the position, every field starts at
                    // zero, an empty string or null.
                    EditSerie s = new EditSerie(date, 0, 0, 0, detailId, 0.0, 0.0, "", position, 0, 0, null, 0);
                    // A null serie in the holder means no serie is created and the listener is not
                    // called.
                    actions.onSerieUpdated(s);
                }
                break;
            }
            case 14: {
                ActivityOrSportViewHolder holder = (ActivityOrSportViewHolder) target;
                ExercisesObjectiveFilterItem filter = (ExercisesObjectiveFilterItem) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$exerciseFilter");
                // Reads the switch's checked state at click time: checked adds the filter to the
                // selection, unchecked removes it.
                if (((SwitchCompat) holder.getBinding().tvName).isChecked()) {
                    holder.getElementsSelected().getExercisesSelected().add(filter);
                }else{
                    holder.getElementsSelected().getExercisesSelected().remove(filter);
                }
                // The delegate is notified after both add and remove so it can refresh from the
                // shared selection.
                holder.getDelegate().onSelectionChanged();
                break;
            }
            // Also covers every type value above 14, so a mistyped code ends up casting target to
            // ExerciseListener.
            default: {
                ExerciseListener actions = (ExerciseListener) target;
                Exercise ex = (Exercise) payload;

                Intrinsics.checkNotNullParameter(actions, "$actions");
                Intrinsics.checkNotNullParameter(ex, "$exercise");
                actions.onExerciseSelected(ex);
                break;
            }
        }
    }

    // Rethrows the given throwable unchanged without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception is thrown; because
        // the return type is RuntimeException, callers can write throw sneakyThrow(e), which tells
        // the compiler that path ends.
        throw (T) thrown;
    }
}
