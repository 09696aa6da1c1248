package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Typed holder for a training exercise row (item_training_exercise), bound to an already inflated view. */
public final class ExerciseItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ExerciseItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseItemBinding bind(@NonNull View rootView) {
    return new ExerciseItemBinding(rootView);
  }
}
