/*
 * Routes a click to one of seventeen behaviours chosen by the integer kind given at construction;
 * kinds 0 to 15 are explicit and every other value falls to the default branch. The two untyped
 * fields carry that branch's inputs, and each branch casts them to the types it expects. The
 * branches close dialogs and fire their callbacks, navigate with a NavController, send a poll
 * answer, toggle a collapsible card, open a center selector or a date picker, or pass a selected
 * item to a listener. Nothing is stored between clicks beyond the three final fields.
 */
package app.clicklisteners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.support.CrashReportKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.register.centers.CentersToRegister;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData;
import com.zalnerix.diet.ui.fragments.DietFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import app.animation.HideOnAnimationEndListener;
import app.calendar.CalendarDaysAdapter;
import app.centers.CentersViewModel;
import app.diary.DiaryActivityViewHolder;
import app.diary.listeners.ExternalActivityAction;
import app.diary2.DietComponent;
import app.diet.ui.DietIntakeViewHolder;
import app.diet.ui.IntakeListener;
import app.poll.PollDetailDialog;
import app.shop.adapter.ProductViewHolder;
import app.ui.binding2.DiaryBinding;
import app.ui.notification.MyCentersFragment;
import app.workout.adapter.ExerciseFilterAdapter;
import booking.BookingDataListener;
import booking.callbacks.BookingScheduleListener;
import booking.callbacks.WaitingListAction;
import login.listeners.CenterSelectionListener;
import login.listeners.RegisterFragment;
import signup.selector.CenterSelectorFragment;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.collections.CollectionsKt;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * The meaning of first and second depends only on kind, so a listener built with values of the
     * wrong type for its kind fails with ClassCastException at click time, not at construction.
     */
    public final int kind; public final Object first; public final Object second;
    public MultiClickListener(final int kind, final Object first, final Object second) { this.kind = kind; this.first = first; this.second = second; }

	@Override
	public final void onClick(final View v) { switch(kind) {
		// The dialog is dismissed before the primary action runs, so the callback sees the dialog
		// already closing; a missing listener just closes the dialog.
		case 0: { final ConfirmationDialogFragment dialog=(ConfirmationDialogFragment)first; final DialogConfirmationData data=(DialogConfirmationData)second; dialog.dismiss(); final ActionCallbacks action=data.getListener(); if(action!=null) action.onPrimaryAction(); } break;
		case 1: { final InfoDialog dialog=(InfoDialog)first; final InfoDataModel infoData=(InfoDataModel)second; dialog.dismiss(); final InfoDialog.InfoListener listener=infoData.getListener(); if(listener!=null) listener.onFinish(); } break;
		// Unlike kinds 0 and 1, the confirm callback runs before the result screen is dismissed,
		// and dismissal happens even when no callback is set.
		case 2: { final ResultData resultData=(ResultData)first; final ResultScreenFragment host=(ResultScreenFragment)second; final ResultScreenFragment.ConfirmCallback listener1=resultData.getListener1(); if(listener1!=null) listener1.onConfirm(); host.dismiss(); } break;
		// With no center selected the click does nothing and the dialog stays open. Otherwise the
		// view model is updated first, so a listener reacting to onConfirm already sees the new
		// selected center.
		case 3: { final MyCentersFragment fragment=(MyCentersFragment)first; final MyCentersFragment.SelectorListener listener=(MyCentersFragment.SelectorListener)second; final CentersData selectedCenter=fragment.getSelectedCenter(); if(selectedCenter!=null){ final CentersViewModel viewModel=fragment.getViewModel(); viewModel.getSelectedCenter().setValue(selectedCenter); listener.onConfirm(); fragment.dismiss(); } } break;
		case 4: { final DiaryActivityDataItem item=(DiaryActivityDataItem)first; final DiaryActivityViewHolder holder=(DiaryActivityViewHolder)second;
			// Diary item fields are packed into a cancel-appointment BookingAction; both null
			// slots and the web-activity action id are fixed here, whatever the item holds.
			final BookingAction action=new BookingAction(Integer.valueOf(item.getId()), null, Integer.valueOf(item.getIdAction()), item.getName(), item.getDescription(), BookingActionType.CANCEL_APPOINTMENT, item.getUrlImage(), item.getRoom(), item.getDuration(), null, item.getUrl(), item.getStaff(), item.getDate(), DiaryActivityActions.ACTIVITY_TO_WEB.getId());
			final ExternalActivityAction directions=new ExternalActivityAction(action); final NavController navController=holder.getNavController(); final NavDestination destination=navController.getCurrentDestination();
			// Navigate only when the current destination knows the action
			if(destination!=null && destination.getAction(R.id.action_to_nav_to_external_activity)!=null) navController.navigate(directions); } break;
		// The Firebase context comes from the binding's root view, so the component's binding must
		// exist when the click happens.
		case 5: { final DietComponent component=(DietComponent)first; final DietTodayData data=(DietTodayData)second; final Context context=component.binding.getRoot().getContext();
			// The analytics event is logged before the destination check, so it is counted even
			// when navigation is then skipped.
			FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Nutricion_Ver", null);
			final DietViewData dietViewData=new DietViewData(data.getDietDay(), data.getDietPosition(), false, false); final NavController navController=component.navController; final NavDestination destination=navController.getCurrentDestination();
			// The bundle key is "dietDay". The argument goes in as Parcelable if DietViewData
			// implements that, otherwise as Serializable; if it implements neither, the bundle
			// stays empty but navigation still happens.
			if(destination!=null && destination.getAction(R.id.action_main_diary_to_nav_to_diet)!=null){ final Bundle bundle=new Bundle(); if(Parcelable.class.isAssignableFrom(DietViewData.class)){ bundle.putParcelable("dietDay", (Parcelable)(Object)dietViewData); } else if(Serializable.class.isAssignableFrom(DietViewData.class)){ bundle.putSerializable("dietDay", (Serializable)(Object)dietViewData); } navController.navigate(R.id.action_main_diary_to_nav_to_diet, bundle, null); } } break;
		case 6: { final ResultPollData data=(ResultPollData)first; final PollDetailDialog dialog=(PollDetailDialog)second;
			// The answer is built only when a send listener exists, but the dialog is dismissed in
			// either case, as long as nothing in the try block throws.
			try{ final OnSendCustomPollListener onClickSendCustomPoll=data.getOnClickSendCustomPoll(); if(onClickSendCustomPoll!=null){ final int idPoll=data.getPollDataItem().getIdPoll(); final QuestionAndAnswer[] answers=new QuestionAndAnswer[1];
				final Iterator<Answer> iterator=data.getPollDataItem().getQuestions().get(0).getAnswers().iterator(); Answer selected;
				// First answer whose icon matches the selected index
				do{ if(!iterator.hasNext()){ throw new NoSuchElementException("Collection contains no element matching the predicate."); } selected=iterator.next(); } while(selected.getIcon()!=dialog.getSelectedFace()+1);
				// Only the first question is answered, and its answer text is sent as an empty
				// string. For example, selected face 2 matches the answer whose icon is 3.
				final int idAnswer=selected.getIdAnswer(); final int idQuestion=data.getPollDataItem().getQuestions().get(0).getIdQuestion(); answers[0]=new QuestionAndAnswer("", idAnswer, idQuestion);
				final ArrayList list=CollectionsKt.arrayListOf(answers); onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, list)); }
				// Any failure, including the NoSuchElementException when no icon matches or an
				// empty questions list, shows the generic error toast, records the exception and
				// leaves the dialog open.
				dialog.dismiss(); }catch(final Exception e){Toast.makeText(dialog.requireContext(),R.string.txt_generic_error_message,Toast.LENGTH_SHORT).show();CrashReportKt.recordException(e,null);} } break;
		// The holder's layout position is read at click time rather than captured when binding, so
		// it reflects later moves in the list.
		case 7: { final IntakeListener listener=(IntakeListener)first; final DietIntakeViewHolder holder=(DietIntakeViewHolder)second; listener.onItemClick(holder.getLayoutPosition()); } break;
		// A null observations string makes the click do nothing; otherwise the diet fragment shows
		// it under the observations label.
		case 8: { final String observations=(String)first;if(observations!=null){((DietFragment)second).showInfoDialog(((DietFragment)second).getString(R.string.txt_observations_label),observations);} } break;
		case 9: { final LinearLayout contentTableView=(LinearLayout)first; final ImageView arrowDropDown=(ImageView)second;
			// Opening sets VISIBLE straight away while the open animation plays. Any state other
			// than GONE, INVISIBLE included, takes the closing branch.
			if(contentTableView.getVisibility()==View.GONE){ arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_right)); contentTableView.startAnimation(AnimationUtils.loadAnimation(contentTableView.getContext(), R.anim.anim_translate_open_card)); contentTableView.setVisibility(View.VISIBLE); }
			else{ arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_left)); final Animation animation=AnimationUtils.loadAnimation(contentTableView.getContext(), R.anim.anim_translate_close_card); animation.setAnimationListener(new HideOnAnimationEndListener(contentTableView)); contentTableView.startAnimation(animation); } } break;
		case 10: ((BookingDataListener)first).onBookingSelected((BookingData)second); break;
		// The selector gets the centers through addAll on its own list and reports back through a
		// CenterSelectionListener wrapping the register fragment. It is shown in the fragment's
		// child manager under a fixed tag.
		case 11: { final CentersToRegister centers=(CentersToRegister)first; final RegisterFragment fragment=(RegisterFragment)second; final CenterSelectionListener selectionListener=new CenterSelectionListener(fragment); final CenterSelectorFragment selector=new CenterSelectorFragment(); selector.centers.addAll(centers); selector.listener=selectionListener; selector.show(fragment.getChildFragmentManager(), "SIGN_UP_SELECTOR_CENTER"); } break;
		// With a null context, because the fragment is not attached, the click does nothing.
		case 12: { final BasculeConfigFragment fragment=(BasculeConfigFragment)first; final BasculeConfig config=(BasculeConfig)second; final Context context=fragment.getContext();
			if(context!=null){ final Calendar instance=Calendar.getInstance(); final String birthdate=config.getBirthdate(); Date date=null;
				// A missing birthdate or one that cannot be parsed keeps today's date, as does a
				// null result.
				try{ if(birthdate!=null) date=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate); }catch(final ParseException e){ date=null; }
				if(date!=null) instance.setTime(date);
				// Calendar.MONTH is zero-based, as DatePickerDialog expects. For example,
				// "1990-05-17" opens at year 1990, month 4, day 17. The chosen date goes to the
				// fragment's height observer.
				new DatePickerDialog(context, R.style.StyleDatePicker, fragment.getHeightObserver(), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show(); } } break;
		case 13: ((ProductViewHolder)first).getListener().onProductSelected((Product)second); break;
		// This always sends the cancel waiting-list action for the schedule.
		case 14: ((BookingScheduleListener)first).onWaitingListAction((Schedule)second, WaitingListAction.CANCEL_TO_WAITING_LIST); break;
		case 15: ((CalendarDaysAdapter)first).getListener().onDayClicked((String)second); break;
		// Every kind not matched above lands here, so first must be an ExerciseFilterAdapter and
		// second an Activity.
		default: ((ExerciseFilterAdapter)first).delegate.onActivitySelected((Activity) second);} }
}
