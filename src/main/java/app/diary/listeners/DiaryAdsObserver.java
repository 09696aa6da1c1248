/*
 * Reacts to two kinds of LiveData value for the diary screen, chosen by the type given at
 * construction. Type 0 takes an AdsData: when none arrives the fragment goes on to its facial
 * recognition check, otherwise the loading overlay is hidden and a commercial dialog shows the ad.
 * Any other type takes a Boolean outcome: false opens an error result screen with a retry that
 * reloads the diary, true sets up the screen controls.
 */
package app.diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.ads.AdsData;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.diary.ui.MainDiaryFragment;

import app.ui.binding.LayoutVariantBinding;
import app.clicklisteners.CommercialDialogFragment;
import app.clicklisteners.ResultScreenFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryAdsObserver implements Observer {

  // Selects which of the two observer behaviours runs
  public final int type;

  /**
   * Fragment whose binding, click listener and child fragment manager both branches use.
   */
  public final MainDiaryFragment fragment;

  public DiaryAdsObserver(MainDiaryFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    switch (type) {
      case 0:
        AdsData adsData = (AdsData) it;
        int defaultId = MainDiaryFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null ad skips the dialog and leaves the overlay as it was; only the non-null path
        // hides it.
        if (adsData == null) {
          fragment.checkFacialRecognition();
        } else {
          LayoutVariantBinding binding = fragment.binding;
          if (binding != null) {
            ((FrameLayout) binding.extra).setVisibility(View.GONE);
            CommercialDialogFragment.ActionListener listener = fragment.itemClickListener;
            // The dialog's clicks go to the fragment's own item listener, and this call throws if
            // that listener is null.
            Intrinsics.checkNotNullParameter(listener, "listener");
            CommercialDialogFragment commercialDialogFragment = new CommercialDialogFragment();
            commercialDialogFragment.listener = listener;
            commercialDialogFragment.ad = adsData;
            // Shown through the fragment's child fragment manager, so the dialog belongs to this
            // fragment.
            commercialDialogFragment.show(fragment.getChildFragmentManager(), "CommercialDialog");
          } else {
            // The binding is not yet set, so this throws instead of showing anything.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        break;
      default:
        Boolean response = (Boolean) it;
        int i = MainDiaryFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LayoutVariantBinding binding2 = fragment.binding;
        if (binding2 != null) {
          ((FrameLayout) binding2.extra).setVisibility(View.GONE);
          // The response must be non-null, because unboxing a null Boolean throws
          // NullPointerException.
          if (!response) {
            ResultData resultData = new ResultData();
            resultData.setTitle(fragment.getString(R.string.txt_ops));
            resultData.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setText1(fragment.getString(R.string.msg_impossible_to_perform_the_action));
            resultData.setText2(fragment.getString(R.string.msg_remember_connection_status));
            resultData.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
            resultData.setLevel(LevelResultScreen.ERROR);
            // Closing the error screen runs a DiaryTabCallback for the fragment, while its single
            // button retries by reloading the diary.
            resultData.setCloseAction(new DiaryTabCallback(fragment));
            resultData.setListener1(() -> fragment.loadDiary());
            ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
            resultScreenFragment.setResultData(resultData);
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
