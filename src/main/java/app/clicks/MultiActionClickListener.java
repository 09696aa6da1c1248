/*
 * Dispatches a view click to one of seven actions, chosen by the kind fixed at construction, and
 * casts the single target object to the type that action needs. Kinds 0 to 5 each have their own
 * case, and every other value falls to the wallet branch. A kind paired with the wrong target
 * therefore fails with ClassCastException only when the view is clicked. The actions drive
 * fragment UI and navigation, log analytics events, or forward the click to a callback interface.
 * Apart from a local flag that resets on each click, no state is kept between clicks.
 */
package app.clicks;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.wallet.fragment.WalletFragment;

import app.editseries.ExerciseItemHolder;
import app.editseries.SerieEditHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


import app.wallet.LoyaltyFragment;

import wallet.plans.LoyaltyViewModel;

import exercise.PercentAdapter;
import exercise.PercentLoadPickerDialog;
import exercise.PercentSelectedListener;

import app.clicklisteners.ResultScreenFragment;


import app.ui.binding3.SportActivityFormBinding;


import app.ui.viewholder.LinearItemViewHolder;

import app.workout.callbacks.ReorderListener;
import app.workout.callbacks.SerieEditListener;
import app.workout.callbacks.SerieEditorListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 are explicit, and any other value takes the default
     * wallet branch.
     */
    public final int kind;
    /**
     * Fragment, dialog or callback that the selected branch acts on; it is cast inside onClick, so
     * its runtime type must match kind.
     */
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Shared result flag, false at the start of every click: case 1 sets it when a pending
        // exercise is found, and the default branch sets it when the wallet screen is current.
        boolean z = false;
        switch (this.kind) {
            case 0:
                AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment = (AddOrReplaceSportDetailFragment) obj;
                int defaultValue = AddOrReplaceSportDetailFragment.DEFAULT_VALUE;
                // Kotlin's null check throws NullPointerException for a null target before any UI
                // change happens.
                Intrinsics.checkNotNullParameter(addOrReplaceSportDetailFragment, "this$0");
                SportActivityFormBinding sportActivityFormBinding = addOrReplaceSportDetailFragment.binding;
                // If the view is not bound yet, this throws UninitializedPropertyAccessException
                // instead of continuing; the second read below is checked the same way.
                if (sportActivityFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View buttonLayout = sportActivityFormBinding.layoutButtonAddOrReplace;
                Intrinsics.checkNotNullExpressionValue(buttonLayout, "binding.layoutButtonAddOrReplace");
                // The button bar slides down and is removed from layout, and the loading frame is
                // shown, all before submit runs.
                buttonLayout.startAnimation(AnimationUtils.loadAnimation(buttonLayout.getContext(), R.anim.anim_bottom_down));
                buttonLayout.setVisibility(View.GONE);
                SportActivityFormBinding sportActivityFormBinding2 = addOrReplaceSportDetailFragment.binding;
                if (sportActivityFormBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sportActivityFormBinding2.frameLoading.setVisibility(View.VISIBLE);
                addOrReplaceSportDetailFragment.submit();
                return;
            case 1:
                WorkoutFragment workoutFragment = (WorkoutFragment) obj;
                int firstIndex = WorkoutFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(workoutFragment, "this$0");
                // The analytics event is logged on every tap, whether or not the dialog is shown.
                FirebaseAnalytics.getInstance(workoutFragment.requireContext()).logEvent("Evnt_Btn_Flot_EntrenoDetalle_FinEntreno", null);
                ArrayList<Exercise> arrayList = workoutFragment.getViewModel().getSessionExercises();
                // look for an exercise that is neither completed, validated nor cancelled
                if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                    Iterator<Exercise> it = arrayList.iterator();
                    while (it.hasNext()) {
                        Exercise next = it.next();
                        // An exercise is pending when it is not completed and its validation and
                        // cancellation dates are both null or empty; the loop stops at the first
                        // one. Example: [completed, not completed with a validation date] finishes
                        // the workout, while adding a not-completed exercise with both dates empty
                        // shows the dialog.
                        if (!next.isCompleted()) {
                            String dateValidation = next.getDateValidation();
                            if (dateValidation == null || dateValidation.length() == 0) {
                                String dateCancelation = next.getDateCancelation();
                                if (dateCancelation == null || dateCancelation.length() == 0) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (z) {
                    // Three-button warning dialog offering validate all, finish without validating
                    // and continue; its answers go to a WorkoutValidateDialogListener built around
                    // this fragment.
                    TypeResultScreen typeResultScreen = TypeResultScreen.TRIPLE_BUTTON_TEXT;
                    LevelResultScreen levelResultScreen = LevelResultScreen.WARNING;
                    String warningText = workoutFragment.getString(R.string.txt_warning);
                    String notValidatedText = workoutFragment.getString(R.string.txt_exercises_not_validated);
                    String validateQuestionText = workoutFragment.getString(R.string.txt_want_to_validate_them);
                    String validateAllText = workoutFragment.getString(R.string.txt_answer_validate_all_exercise);
                    String finishText = workoutFragment.getString(R.string.txt_answer_finish_without_validating);
                    String continueText = workoutFragment.getString(R.string.txt_answer_continue_session);
                    WorkoutValidateDialogListener dialogListener = new WorkoutValidateDialogListener(workoutFragment);
                    ResultData resultData = new ResultData(warningText, notValidatedText, validateQuestionText, null, null, validateAllText, finishText, continueText, null, null, null, false, typeResultScreen, levelResultScreen, null, null, null, dialogListener, null, null);
                    ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                    resultScreenFragment.setResultData(resultData);
                    // The dialog is shown in the child fragment manager under a fixed tag, and the
                    // method returns, so finishWorkout is not called from this branch.
                    resultScreenFragment.show(workoutFragment.getChildFragmentManager(), "DIALOG_VALIDATE_EXERCISE_TAG");
                    return;
                }
                // Reached only when no pending exercise exists, which includes an empty session.
                workoutFragment.finishWorkout(false);
                return;
            case 2:
                PercentLoadPickerDialog percentLoadPickerDialog = (PercentLoadPickerDialog) obj;
                int requestCode = PercentLoadPickerDialog.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(percentLoadPickerDialog, "this$0");
                PercentSelectedListener percentSelectedListener = percentLoadPickerDialog.getListener();
                // Without a listener nothing is reported, but the dialog is still dismissed.
                if (percentSelectedListener != null) {
                    PercentAdapter percentAdapter = percentLoadPickerDialog.adapter;
                    // Reports the adapter's selected percent, or the initial percent when the
                    // adapter has not been created.
                    percentSelectedListener.onPercentSelected(percentAdapter != null ? percentAdapter.getSelectedPercent() : percentLoadPickerDialog.getInitialPercent());
                }
                percentLoadPickerDialog.dismiss();
                return;
            case 3:
                SerieEditListener serieEditListener = (SerieEditorListener) obj;
                int serieViewType = SerieEditHolder.VIEW_TYPE;
                // Cases 3 to 5 only null-check their callback and forward the click to it:
                // onCancel here, then onClose and onFinish below.
                Intrinsics.checkNotNullParameter(serieEditListener, "$actions");
                serieEditListener.onCancel();
                return;
            case 4:
                SerieEditListener serieEditListener2 = (SerieEditListener) obj;
                int exerciseViewType = ExerciseItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(serieEditListener2, "$actions");
                serieEditListener2.onClose();
                return;
            case 5:
                ReorderListener reorderListener = (ReorderListener) obj;
                int linearViewType = LinearItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(reorderListener, "$actions");
                reorderListener.onFinish();
                return;
            case 6:
                LoyaltyFragment loyaltyFragment = (LoyaltyFragment) obj;
                int loyaltyPosition = LoyaltyFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
                // The event is logged with no parameters, before the view model call.
                FirebaseAnalytics.getInstance(loyaltyFragment.requireContext()).logEvent("Evnt_Btn_LoyaltyScreen_CanjearPuntos", null);
                LoyaltyViewModel viewModel3 = loyaltyFragment.getViewModels();
                // The loader of the loyalty app's scheme (written LoyaltyViewSchemaLoader, which exists nowhere) is the
                // view model's getSchemaExternalApp; it runs in the view model scope, not GlobalScope.
                viewModel3.getSchemaExternalApp();
                return;
            default:
                WalletFragment walletFragment = (WalletFragment) obj;
                int walletIndex = WalletFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                // contentView holds the NavController; if it is unset, the check below throws
                // UninitializedPropertyAccessException.
                NavController navController = walletFragment.contentView;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination destination = navController.getCurrentDestination();
                // The QR screen is opened only while the wallet destination is current; with no
                // current destination, or any other one, the click does nothing.
                if (destination != null && R.id.walletFragment == destination.getId()) {
                    z = true;
                }
                if (z) {
                    navController.navigate(R.id.nav_to_qr, null, null);
                    return;
                }
                return;
        }
    }
}
