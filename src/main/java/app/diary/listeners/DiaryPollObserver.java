/*
 * Routes the poll that a LiveData delivers to the dialog matching its type, and also serves as the
 * diary's pull-to-refresh handler. Each delivery first hides the loading overlay. Type 0 opens a
 * custom poll dialog, type 35 a face poll dialog carrying the center name, and types 32 and 33 a
 * detail dialog carrying the time zone data. Every other type, or no poll at all, falls through to
 * the fragment's control setup. A refresh asks the view model to update settings.
 */
package app.diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.common.entities.api.polls.PollDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.diary.ui.MainDiaryFragment;

import app.ui.binding.LayoutVariantBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.poll.PollDetailDialog;
import app.poll.PollFaceDialogFragment;
import app.diary.viewmodel.MainDiaryViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DiaryPollObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
  public final MainDiaryFragment fragment;

  public DiaryPollObserver(MainDiaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    PollDataItem pollDataItem = (PollDataItem) it;
    int i = MainDiaryFragment.DEFAULT_ID;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    LayoutVariantBinding binding = fragment.binding;
    // This is non-null only when a poll was handled, so the check below catches the null-item
    // case.
    Unit unit;
    if (binding != null) {
      ((FrameLayout) binding.extra).setVisibility(View.GONE);
      if (pollDataItem != null) {
        int idTypePoll = pollDataItem.getTypePoll();
        // Every dialog built below gets its data from fragment.pollData(pollDataItem).
        if (idTypePoll != 0) {
          if (idTypePoll == 35) {
            ResultPollData resultPollData = fragment.pollData(pollDataItem);
            String centerName = fragment.getMainViewModel().getCentersRepository().getCenterName();
            PollFaceDialogFragment pollFaceDialogFragment = new PollFaceDialogFragment();
            pollFaceDialogFragment.setPollData(resultPollData);
            pollFaceDialogFragment.setUserName(centerName);
            pollFaceDialogFragment.show(fragment.getChildFragmentManager(), "OUR_CENTER");
          } else if (idTypePoll == 32 || idTypePoll == 33) {
            ResultPollData resultPollData_1 = fragment.pollData(pollDataItem);
            TimeZoneData timeZoneData = fragment.getMainViewModel().getSettingsRepository().getTimeZoneData();
            PollDetailDialog pollDetailDialog = new PollDetailDialog();
            pollDetailDialog.setPollData(resultPollData_1);
            pollDetailDialog.setTimeZoneData(timeZoneData);
            pollDetailDialog.show(fragment.getChildFragmentManager(), "TODAY_CLASS_OR_ATTENTION_RECEIVED_POLL");
          } else {
            fragment.setupControllers();
          }
        } else {
          ResultPollData resultPollData_2 = fragment.pollData(pollDataItem);
          CustomPollDialog customPollDialog = new CustomPollDialog();
          customPollDialog.setPollData(resultPollData_2);
          customPollDialog.show(fragment.getChildFragmentManager(), "CUSTOM_POLL_FRAGMENT");
        }
        unit = Unit.INSTANCE;
      } else {
        unit = null;
      }
      // A null poll ends here, so the screen still gets its controls set up.
      if (unit == null) {
        fragment.setupControllers();
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final void onRefresh() {
    int defaultId = MainDiaryFragment.DEFAULT_ID;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    MainDiaryViewModel viewModel = fragment.getMainViewModel();
    viewModel.getClass();
    viewModel.updateSettings();
  }
}
