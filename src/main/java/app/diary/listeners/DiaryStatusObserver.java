/*
 * Handles two diary LiveData streams, picked by the type given at construction. Type 0 follows a
 * settings update: it stops the pull-to-refresh spinner and broadcasts whether a push notification
 * is pending. It then starts an ads request on the fragment's first update, or runs the facial
 * recognition check on later ones. Any other type takes a Boolean outcome: false shows an error
 * screen offering to reload the diary, and true sets up the controls. Both paths go through the
 * fragment's binding and throw when it has not been set.
 */
package app.diary.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.support.CrashReportKt;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.diary.ui.MainDiaryFragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.binding.LayoutVariantBinding;
import app.clicklisteners.ResultScreenFragment;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.repository.SettingsRepository;
import app.diary.viewmodel.AdsRequestCoroutine;
import app.diary.viewmodel.AdsViewModel;
import app.diary.viewmodel.MainDiaryViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DiaryStatusObserver implements Observer {

  // Selects which of the two observer behaviours runs
  public final int type;

  public final MainDiaryFragment fragment;

  public DiaryStatusObserver(MainDiaryFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    switch (type) {
      case 0:
        Boolean updateStatus = (Boolean) it;
        int defaultId = MainDiaryFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LayoutVariantBinding binding = fragment.binding;
        if (binding != null) {
          ((SwipeRefreshLayout) binding.third).setRefreshing(false);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Context context = fragment.requireContext();
        // The broadcast carries a single boolean extra under THERE_NOTIFICATIONS.
        Intent intent = new Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION");
        MainDiaryViewModel mainViewModel = fragment.getMainViewModel();
        Context context2 = fragment.requireContext();
        SettingsRepository settingsRepository = mainViewModel.getSettingsRepository();
        boolean hasNotifications;
        // A null anywhere along the settings-to-notifications chain lands in the catch below.
        try {
          hasNotifications = settingsRepository.getSettings().getNotifications().getHasPushNotificationPending();
        } catch (NullPointerException throwable) {
          // Four properties go with the crash report: the custom id string resource, the center id
          // and name, and whether getSettings itself returned null. That last one tells a missing
          // settings object apart from a missing notifications part.
          Pair[] pairArr = new Pair[4];
          pairArr[0] = new Pair<>("idTgCustom", context2.getString(R.string.idTgCustom));
          pairArr[1] = new Pair<>("idCenter", mainViewModel.getCentersRepository().getCenterId());
          pairArr[2] = new Pair<>("centerName", mainViewModel.getCentersRepository().getCenterName());
          pairArr[3] = new Pair<>("isNullData", String.valueOf(settingsRepository.getSettings() == null));
          Map<String, String> propertyMap = MapsKt.mapOf(pairArr);
          CrashReportKt.recordException(throwable, propertyMap);
          // After reporting, the broadcast still goes out with false, so a failed read counts as
          // no pending notification.
          hasNotifications = false;
        }
        intent.putExtra("THERE_NOTIFICATIONS", hasNotifications);
        context.sendBroadcast(intent);

        // This flag is shared with the fragment, and false means no ads request has been started
        // for it yet.
        AtomicBoolean atomicBoolean = fragment.isVisible;
        if (!atomicBoolean.get()) {
          AdsViewModel adsViewModel = fragment.getSettingsViewModel();
          adsViewModel.getClass();
          // Runs AdsRequestCoroutine in the ads view model's scope, so it is tied to that view
          // model's lifetime rather than to this observer.
          BuildersKt.launch(ViewModelKt.getViewModelScope(adsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AdsRequestCoroutine(adsViewModel).execute(continuation));
          atomicBoolean.set(true);
        } else {
          // Later updates skip the ads request and go straight to the facial recognition check.
          fragment.checkFacialRecognition();
        }
        break;
      default:
        Boolean response = (Boolean) it;
        int i = MainDiaryFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LayoutVariantBinding binding2 = fragment.binding;
        if (binding2 != null) {
          ((FrameLayout) binding2.extra).setVisibility(View.GONE);
          // A null response throws on unboxing. A false one builds the error screen, whose close
          // action sets up the controls and whose button reloads the diary.
          if (!response) {
            ResultData data = new ResultData();
            data.setTitle(fragment.getString(R.string.txt_ops));
            data.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
            data.setType(TypeResultScreen.DOUBLE_TEXT);
            data.setText1(fragment.getString(R.string.msg_impossible_to_perform_the_action));
            data.setText2(fragment.getString(R.string.msg_remember_connection_status));
            data.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
            data.setLevel(LevelResultScreen.ERROR);
            data.setCloseAction(() -> fragment.setupControllers());
            data.setListener1(() -> fragment.loadDiary());
            ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
            resultScreenFragment.setResultData(data);
            resultScreenFragment.show(fragment.getChildFragmentManager(), "");
          } else {
            fragment.setupControllers();
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        break;
    }
  }
}
