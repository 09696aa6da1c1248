/*
 * Ends two kinds of diary wait. An activity launcher's Unit result is handed to the fragment's
 * onLauncherResult. A LiveData Boolean hides the loading overlay and sets up the controls,
 * whatever its value.
 */
package app.diary.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.ui.binding.LayoutVariantBinding;
import com.zalnerix.diary.ui.MainDiaryFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryRefreshObserver implements ActivityResultCallback, Observer {
  public final MainDiaryFragment fragment;

  public DiaryRefreshObserver(MainDiaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(Object it) {
    Unit unit = (Unit) it;
    int i = MainDiaryFragment.DEFAULT_ID;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.onLauncherResult();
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
      f.setupControllers();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
