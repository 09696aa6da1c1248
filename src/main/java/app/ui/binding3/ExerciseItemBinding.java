package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.proyecto.zapopanalcubo.R;

/**
 * A training exercise row (item_unit_training_exercise), bound to an already inflated view: the
 * execution colour bar and texts, the preview image, the status icon, the "show details" button,
 * the type card and the row's menu button.
 */
public final class ExerciseItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  public final View colorBar;
  public final TextView executionText;
  public final TextView exerciseText;
  public final ImageView imagePreviewExercise;
  public final TextView descriptionText;
  public final ImageView statusIcon;
  public final ButtonBinding detailsInclude;
  public final CardBinding typeInclude;
  public final MenuBinding contentBinding;

  /** The included "show details" button: a card holding its label. */
  public static final class ButtonBinding {
    public final MaterialCardView buttonCard;
    public final TextView buttonText;

    ButtonBinding(MaterialCardView buttonCard, TextView buttonText) {
      this.buttonCard = buttonCard;
      this.buttonText = buttonText;
    }
  }

  /** The included type card. */
  public static final class CardBinding {
    public final MaterialCardView card;

    CardBinding(MaterialCardView card) {
      this.card = card;
    }
  }

  /** The included menu button: its root, the clickable area and the icon it shows. */
  public static final class MenuBinding {
    public final View rootView;
    public final View actionButton;
    public final ImageView messageText;

    MenuBinding(View rootView, View actionButton, ImageView messageText) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.messageText = messageText;
    }
  }

  private ExerciseItemBinding(@NonNull View rootView, View colorBar, TextView executionText,
      TextView exerciseText, ImageView imagePreviewExercise, TextView descriptionText,
      ImageView statusIcon, ButtonBinding detailsInclude, CardBinding typeInclude,
      MenuBinding contentBinding) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.executionText = executionText;
    this.exerciseText = exerciseText;
    this.imagePreviewExercise = imagePreviewExercise;
    this.descriptionText = descriptionText;
    this.statusIcon = statusIcon;
    this.detailsInclude = detailsInclude;
    this.typeInclude = typeInclude;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  private static <T extends View> T require(View parent, int id) {
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }

  /** Every view must be present; the first missing one throws NullPointerException naming it. */
  @NonNull
  public static ExerciseItemBinding bind(@NonNull View rootView) {
    View details = require(rootView, R.id.include_exercise_details_button);
    View type = require(rootView, R.id.include_exercise_type_card);
    View menu = require(rootView, R.id.include_exercise_menu);
    return new ExerciseItemBinding(rootView,
        require(rootView, R.id.view_exercise_color_bar),
        require(rootView, R.id.tv_exercise_execution),
        require(rootView, R.id.tv_exercise_name),
        require(rootView, R.id.iv_exercise_detail),
        require(rootView, R.id.tv_exercise_description),
        require(rootView, R.id.iv_status_icon_list),
        new ButtonBinding(require(details, R.id.card_exercise_button), require(details, R.id.tv_exercise_button)),
        new CardBinding(require(type, R.id.card_exercise_type)),
        new MenuBinding(menu, require(menu, R.id.btn_exercise_menu), require(menu, R.id.iv_exercise_menu)));
  }
}
