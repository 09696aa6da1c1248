/*
 * Holds typed references to the views of an exercise player screen whose root is a
 * CoordinatorLayout. The constructor only stores the references it receives, and getRoot hands the
 * root back so the whole tree can be attached at once. No lookup happens in this class, so whoever
 * builds an instance must supply every view already resolved.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;

/**
 * All fields are final and public, so callers read the views directly and no reference can be
 * swapped after construction.
 */
public final class PlayerExerciseBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PlayerExerciseComponent playerExerciseComponent;

  @NonNull
  public final ToolbarComponent toolbarComponent2;

  @NonNull
  public final TextView tvMachineName;

  @NonNull
  public final TextView tvSerieNumber;

  @NonNull
  public final TextView tvTimeSerie;

  @NonNull
  public final TextView tvTimerTitle;

  public PlayerExerciseBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull PlayerExerciseComponent playerExerciseComponent,
      @NonNull ToolbarComponent toolbarComponent2, @NonNull TextView tvMachineName,
      @NonNull TextView tvSerieNumber, @NonNull TextView tvTimeSerie,
      @NonNull TextView tvTimerTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.playerExerciseComponent = playerExerciseComponent;
    this.toolbarComponent2 = toolbarComponent2;
    this.tvMachineName = tvMachineName;
    this.tvSerieNumber = tvSerieNumber;
    this.tvTimeSerie = tvTimeSerie;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same CoordinatorLayout given to the constructor, the top of the held view tree.
    return rootView;
  }
}
