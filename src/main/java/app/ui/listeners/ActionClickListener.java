/*
 * One click handler shared by several list adapters. type decides how the stored adapter and
 * position are read, and the branches cover chat conversations, onboarding tasks, questionnaires,
 * templates and workout sessions. Each branch casts the adapter back to its concrete class, so
 * type must match the adapter passed in. The chat and workout branches read position - 1, so row n
 * maps to list element n - 1. The navigation branches navigate only when the current destination
 * declares the action.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionToQuestionnaire;
import app.callbacks4.ActionShowBookingDetail;
import app.forms.QuestionnaireAdapter;
import app.training.adapter.ObsaLinTemplateAdapter;
import app.ui.list.OnBoardingTaskAdapter;
import app.workout.adapter.WorkoutSessionsAdapter;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask;
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem;
import com.zalnerix.common.entities.uimodel.chat.ConversationActive;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;


/**
 * Click listener passed down to action views in lists to identify the position of the item that was clicked;
 * the [type] param selects the adapter that handles the click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int position;
    public final RecyclerView.Adapter target;
    public final int type;

    /**
     * This constructor fixes type to 4, which falls into the default branch for workout sessions.
     */
    public ActionClickListener(int position, WorkoutSessionsAdapter target) {
        this.type = 4;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        RecyclerView.Adapter viewHolder = this.target;
        switch (type) {
            case 0: {
                MyChatAdapter adapter = (MyChatAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Row 1 shows conversation 0, so the list index is position - 1.
                Object item = adapter.conversationsActive.get(position - 1);
                Intrinsics.checkNotNullExpressionValue(item, "conversationsActive[position - 1]");
                ConversationActive conversationActive = (ConversationActive) item;
                adapter.delegate.showConversationActive(conversationActive);
                return;
            }
            case 1: {
                OnBoardingTaskAdapter adapter = (OnBoardingTaskAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                OnBoardingTask[] tasks = adapter.getTasks();
                // Builds a booking action from the task at position. Pending tasks become
                // BOOK_APPOINTMENT and any other state CANCEL_APPOINTMENT. The action is tagged
                // with the induction-task id so the detail screen receives it.
                BookingAction bookingAction = new BookingAction(Integer.valueOf(tasks[position].getIdTask()), Integer.valueOf(tasks[position].getIdMemberGroupTask()), null, tasks[position].getName(), tasks[position].getDescription(), tasks[position].getState() == BraveVanActionType.ACTION_PENDING.getId() ? BookingActionType.BOOK_APPOINTMENT : BookingActionType.CANCEL_APPOINTMENT, null, null, tasks[position].getDuration(), tasks[position].getColor(), null, null, null, DiaryActivityActions.INDUCTION_TASK.getId());
                ActionShowBookingDetail actionShowBookingDetail = new ActionShowBookingDetail(bookingAction);
                NavController navController = adapter.getCallback();
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                // NavController.navigate throws for an action the current destination cannot
                // resolve. This check skips the click in that case instead of crashing.
                if (currentBackStackEntry != null && currentBackStackEntry.getDestination().getAction(R.id.action_show_booking_detail) != null) {
                    navController.navigate(actionShowBookingDetail);
                    return;
                }
                return;
            }
            case 2: {
                QuestionnaireAdapter adapter = (QuestionnaireAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Questionnaires are indexed directly by position, with no offset.
                Object item = adapter.getQuestionnaires().get(position);
                Intrinsics.checkNotNullExpressionValue(item, "listQuestionnaires[position]");
                ActionToQuestionnaire actionToQuestionnaire = new ActionToQuestionnaire((StateQuestionnaireItem) item);
                NavController navController = adapter.getListener();
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                if (currentBackStackEntry != null && currentBackStackEntry.getDestination().getAction(R.id.action_to_questionnaire_fragment) != null) {
                    navController.navigate(actionToQuestionnaire);
                    return;
                }
                return;
            }
            case 3: {
                ObsaLinTemplateAdapter adapter = (ObsaLinTemplateAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The template list is the second element of the pair and is indexed directly by
                // position.
                adapter.getDelegate().onTemplateSelected(adapter.getTemplatesByObjective().getSecond().get(position));
                return;
            }
            default: {
                WorkoutSessionsAdapter adapter = (WorkoutSessionsAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A session row is selectable when it is at or before the first pending position,
                // or when the session it shows has state 0. For example, with first pending 3, row
                // 5 opens only if session 4 has state 0. The delegate receives the list index,
                // position - 1.
                if (position <= adapter.getFirstPendingPosition() || adapter.getListSessions().get(position - 1).getSessionState() == 0) {
                    adapter.getActions().onPositionChanged(position - 1);
                }
                return;
            }
        }
    }

    /**
     * General constructor. type selects the branch: 0 chat, 1 onboarding, 2 questionnaire, 3
     * template, and anything else workout sessions.
     */
    public ActionClickListener(RecyclerView.Adapter target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }
}
