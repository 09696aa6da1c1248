/*
 * Handles the result of an activity launch and a Boolean LiveData outcome for the diary. Any
 * activity result reloads the diary, whatever its code or data. A Boolean outcome first hides the
 * loading overlay. True sets up the controls, while false shows an error result screen whose
 * button reloads the diary and whose close action sets up the controls, so the user either retries
 * or continues with what is loaded.
 */
package app.diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.diary.ui.MainDiaryFragment;

import app.ui.binding.LayoutVariantBinding;
import app.clicklisteners.ResultScreenFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryResultObserver implements ActivityResultCallback, Observer {

  public final MainDiaryFragment fragment;

  public DiaryResultObserver(MainDiaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(Object it) {
    // Neither the result code nor the intent data is read, so a cancelled launch also reloads.
    ActivityResult result = (ActivityResult) it;
    int i = MainDiaryFragment.DEFAULT_ID;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.loadDiary();
  }

  @Override
  public final void onChanged(Object it) {
    Boolean response = (Boolean) it;
    int i = MainDiaryFragment.DEFAULT_ID;
    MainDiaryFragment f = fragment;
    Intrinsics.checkNotNullParameter(f, "this$0");
    LayoutVariantBinding binding = f.binding;
    if (binding != null) {
      ((FrameLayout) binding.extra).setVisibility(View.GONE);
      // A null response throws here when unboxed, so the LiveData must post only true or false.
      if (!response) {
        ResultData resultData = new ResultData();
        resultData.setTitle(f.getString(R.string.txt_ops));
        resultData.setSubtitle(f.getString(R.string.txt_something_didnt_go_well));
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setText1(f.getString(R.string.msg_impossible_to_perform_the_action));
        resultData.setText2(f.getString(R.string.msg_remember_connection_status));
        resultData.setTextButton1(f.getString(R.string.btn_txt_try_again));
        resultData.setLevel(LevelResultScreen.ERROR);
        // Dismissing without retrying still runs setupControllers, the same step the success path
        // takes.
        resultData.setCloseAction(() -> f.setupControllers());
        resultData.setListener1(() -> f.loadDiary());
        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
        resultScreenFragment.setResultData(resultData);
        resultScreenFragment.show(f.getChildFragmentManager(), "");
      } else {
        f.setupControllers();
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
