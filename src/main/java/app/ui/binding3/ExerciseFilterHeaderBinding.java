/*
 * Holds typed references to the views of the exercise filter header so callers can reach them
 * without looking them up again. The static inflate method builds the header layout under an
 * optional RecyclerView parent. It then looks up each required child by ID in a fixed order and
 * hands the views it finds to the constructor. The first ID it cannot find stops the lookup and
 * throws a NullPointerException that names that ID. Once built, getRoot returns the LinearLayout
 * the layout was inflated into, and every other field points into that same tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.OptionItemBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.SelectorButtonCustom;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the single
 * view tree it was built from.
 */
public final class ExerciseFilterHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectorButtonCustom btnFilterActivity;

  @NonNull
  public final SelectorButtonCustom btnFilterCardio;

  /**
   * Unlike the sibling SelectorButtonCustom fields, this holds a nested binding for the option
   * item view rather than the view itself, so that item's children are reached through it.
   */
  @NonNull
  public final OptionItemBinding btnFilterExercise;

  @NonNull
  public final SelectorButtonCustom btnFilterMovility;

  @NonNull
  public final SelectorButtonCustom btnFilterStrength;

  @NonNull
  public final TextInputEditText etSearchExercise;

  @NonNull
  public final LinearLayout groupFilterExercise;

  @NonNull
  public final ToolbarComponent toolbarComponent;

  @NonNull
  public final TextView tvIsEmptyExerciseList;

  @NonNull
  public final TextView tvShowingExercises;

  public ExerciseFilterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorButtonCustom btnFilterActivity,
      @NonNull SelectorButtonCustom btnFilterCardio, @NonNull OptionItemBinding btnFilterExercise,
      @NonNull SelectorButtonCustom btnFilterMovility,
      @NonNull SelectorButtonCustom btnFilterStrength,
      @NonNull TextInputEditText etSearchExercise, @NonNull LinearLayout groupFilterExercise,
      @NonNull ToolbarComponent toolbarComponent, @NonNull TextView tvIsEmptyExerciseList,
      @NonNull TextView tvShowingExercises) {
    this.rootView = rootView;
    this.btnFilterActivity = btnFilterActivity;
    this.btnFilterCardio = btnFilterCardio;
    this.btnFilterExercise = btnFilterExercise;
    this.btnFilterMovility = btnFilterMovility;
    this.btnFilterStrength = btnFilterStrength;
    this.etSearchExercise = etSearchExercise;
    this.groupFilterExercise = groupFilterExercise;
    this.toolbarComponent = toolbarComponent;
    this.tvIsEmptyExerciseList = tvIsEmptyExerciseList;
    this.tvShowingExercises = tvShowingExercises;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The returned view is the same LinearLayout passed to the constructor, the top of the whole
    // header tree.
    return rootView;
  }

  @NonNull
  public static ExerciseFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    // attachToRoot is false, so parent only supplies layout parameters for the root and the caller
    // must add the returned view itself. With a null parent, the root element's layout_ attributes
    // are not applied.
    View root = inflater.inflate(R.layout.content_add_or_replace_exercise_header, parent, false);
    // id is overwritten just before each lookup, so when a lookup fails it holds exactly the ID
    // that was missing.
    int id;
    // Any break missingId leaves this block, skips the return and falls through to the throw after
    // it. A return happens only when every lookup succeeds.
    missingId: {
      id = R.id.btn_filter_activity;
      SelectorButtonCustom btnFilterActivity = ViewBindings.findChildViewById(root, R.id.btn_filter_activity);
      if (btnFilterActivity == null) {
        break missingId;
      }

      id = R.id.btn_filter_cardio;
      SelectorButtonCustom btnFilterCardio = ViewBindings.findChildViewById(root, R.id.btn_filter_cardio);
      if (btnFilterCardio == null) {
        break missingId;
      }

      id = R.id.btn_filter_exercise;
      View btnFilterExercise = ViewBindings.findChildViewById(root, R.id.btn_filter_exercise);
      if (btnFilterExercise == null) {
        break missingId;
      }
      // The included view is wrapped in its binding before storing, and only the binding reaches
      // the constructor.
      OptionItemBinding binding_btnFilterExercise = OptionItemBinding.bind(btnFilterExercise);

      id = R.id.btn_filter_movility;
      SelectorButtonCustom btnFilterMovility = ViewBindings.findChildViewById(root, R.id.btn_filter_movility);
      if (btnFilterMovility == null) {
        break missingId;
      }

      id = R.id.btn_filter_strength;
      SelectorButtonCustom btnFilterStrength = ViewBindings.findChildViewById(root, R.id.btn_filter_strength);
      if (btnFilterStrength == null) {
        break missingId;
      }

      id = R.id.et_search_exercise;
      TextInputEditText etSearchExercise = ViewBindings.findChildViewById(root, R.id.et_search_exercise);
      if (etSearchExercise == null) {
        break missingId;
      }

      id = R.id.et_search_exercise_layout;
      // This layout is looked up only to require that it exists; no field keeps it.
      TextInputLayout etSearchExerciseLayout = ViewBindings.findChildViewById(root, R.id.et_search_exercise_layout);
      if (etSearchExerciseLayout == null) {
        break missingId;
      }

      id = R.id.group_filter_exercise;
      LinearLayout groupFilterExercise = ViewBindings.findChildViewById(root, R.id.group_filter_exercise);
      if (groupFilterExercise == null) {
        break missingId;
      }

      id = R.id.toolbar_component;
      ToolbarComponent toolbarComponent = ViewBindings.findChildViewById(root, R.id.toolbar_component);
      if (toolbarComponent == null) {
        break missingId;
      }

      id = R.id.tv_is_empty_exercise_list;
      TextView tvIsEmptyExerciseList = ViewBindings.findChildViewById(root, R.id.tv_is_empty_exercise_list);
      if (tvIsEmptyExerciseList == null) {
        break missingId;
      }

      id = R.id.tv_showing_exercises;
      TextView tvShowingExercises = ViewBindings.findChildViewById(root, R.id.tv_showing_exercises);
      if (tvShowingExercises == null) {
        break missingId;
      }

      id = R.id.tv_showing_exercises_title;
      // This title is also checked but not stored, so the layout must still contain it even though
      // callers cannot reach it here.
      TextView tvShowingExercisesTitle = ViewBindings.findChildViewById(root, R.id.tv_showing_exercises_title);
      if (tvShowingExercisesTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ExerciseFilterHeaderBinding((LinearLayout) root, btnFilterActivity, btnFilterCardio,
          binding_btnFilterExercise, btnFilterMovility, btnFilterStrength, etSearchExercise,
          groupFilterExercise, toolbarComponent, tvIsEmptyExerciseList, tvShowingExercises);
    }
    // For example, if btn_filter_cardio is absent, id still holds R.id.btn_filter_cardio, and
    // getResourceName turns it into its full package:id/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
