/*
 * Binds the add-or-replace sport activity form, a screen whose root is a CoordinatorLayout. Its
 * static inflate method builds the layout without a parent and checks twenty-eight IDs in a fixed
 * order. It keeps eighteen of the views it finds, one of them wrapped as a nested binding, and
 * passes them with the root to the constructor. The other ten are looked up only to require that
 * they exist, so the layout must contain them even though this class does not expose them. The
 * first missing ID aborts the process with a NullPointerException naming that ID, and getRoot
 * later returns the CoordinatorLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ExerciseElementBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Every field is final and set once, so an instance always refers to the single tree that inflate
 * produced.
 */
public final class SportActivityFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAddOrReplace;

  /**
   * A nested binding rather than a view: the included exercise element is wrapped in its own
   * binding, and its children are reached through this field.
   */
  @NonNull
  public final ExerciseElementBinding editViewSportActivity;

  @NonNull
  public final TextInputEditText etEditSerieObserver;

  @NonNull
  public final FrameLayout frameLoading;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references, so toggling
   * this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupTabObservationDisable;

  @NonNull
  public final ConstraintLayout itemMachineInfo;

  @NonNull
  public final ImageView ivExerciseDetail;

  @NonNull
  public final ShapeableImageView ivMachineIcon;

  @NonNull
  public final ImageView ivResultObservations;

  @NonNull
  public final FrameLayout layoutButtonAddOrReplace;

  @NonNull
  public final LinearLayout lyTabDescription;

  @NonNull
  public final LinearLayout lyTabObservation;

  @NonNull
  public final ProgressBar pbUpdatingObservations;

  @NonNull
  public final TabLayout tabLayoutTabsFragment;

  @NonNull
  public final ToolbarComponent toolbarComponent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMachineName;

  @NonNull
  public final TextView tvSportActivityTitle;

  /**
   * Stores the references unchecked. inflate passes only views it has found, so a direct caller
   * must keep the non-null contracts itself.
   */
  public SportActivityFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAddOrReplace, @NonNull ExerciseElementBinding editViewSportActivity,
      @NonNull TextInputEditText etEditSerieObserver, @NonNull FrameLayout frameLoading,
      @NonNull Group groupTabObservationDisable, @NonNull ConstraintLayout itemMachineInfo,
      @NonNull ImageView ivExerciseDetail, @NonNull ShapeableImageView ivMachineIcon,
      @NonNull ImageView ivResultObservations, @NonNull FrameLayout layoutButtonAddOrReplace,
      @NonNull LinearLayout lyTabDescription, @NonNull LinearLayout lyTabObservation,
      @NonNull ProgressBar pbUpdatingObservations, @NonNull TabLayout tabLayoutTabsFragment,
      @NonNull ToolbarComponent toolbarComponent, @NonNull TextView tvDescription,
      @NonNull TextView tvMachineName, @NonNull TextView tvSportActivityTitle) {
    this.rootView = rootView;
    this.btnAddOrReplace = btnAddOrReplace;
    this.editViewSportActivity = editViewSportActivity;
    this.etEditSerieObserver = etEditSerieObserver;
    this.frameLoading = frameLoading;
    this.groupTabObservationDisable = groupTabObservationDisable;
    this.itemMachineInfo = itemMachineInfo;
    this.ivExerciseDetail = ivExerciseDetail;
    this.ivMachineIcon = ivMachineIcon;
    this.ivResultObservations = ivResultObservations;
    this.layoutButtonAddOrReplace = layoutButtonAddOrReplace;
    this.lyTabDescription = lyTabDescription;
    this.lyTabObservation = lyTabObservation;
    this.pbUpdatingObservations = pbUpdatingObservations;
    this.tabLayoutTabsFragment = tabLayoutTabsFragment;
    this.toolbarComponent = toolbarComponent;
    this.tvDescription = tvDescription;
    this.tvMachineName = tvMachineName;
    this.tvSportActivityTitle = tvSportActivityTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The returned CoordinatorLayout is the same object inflate produced, so attaching it attaches
    // every view the fields point to.
    return rootView;
  }

  @NonNull
  public static SportActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no layout parameters from a parent, so layout_
    // attributes on the root element are ignored. attachToRoot is false, which leaves attaching or
    // setting the view as content to the caller.
    View root = inflater.inflate(R.layout.fragment_add_or_replace_sport_activity, null, false);
    // id is reassigned before each lookup, so after a failed lookup it names exactly the view that
    // was not found.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below. Only a
    // pass where all twenty-eight lookups succeed returns a binding.
    missingId: {
      id = R.id.btn_add_or_replace;
      Button btnAddOrReplace = ViewBindings.findChildViewById(root, R.id.btn_add_or_replace);
      if (btnAddOrReplace == null) {
        break missingId;
      }

      id = R.id.edit_view_sport_activity;
      View editViewSportActivity = ViewBindings.findChildViewById(root, R.id.edit_view_sport_activity);
      if (editViewSportActivity == null) {
        break missingId;
      }
      // The raw included view is replaced here by its binding, and only the binding is handed to
      // the constructor.
      ExerciseElementBinding binding_editViewSportActivity = ExerciseElementBinding.bind(editViewSportActivity);

      id = R.id.et_edit_serie_observer;
      TextInputEditText etEditSerieObserver = ViewBindings.findChildViewById(root, R.id.et_edit_serie_observer);
      if (etEditSerieObserver == null) {
        break missingId;
      }

      id = R.id.et_edit_serie_observer_layout;
      // The TextInputLayout is checked but not kept; callers reach only the edit text inside it
      // through etEditSerieObserver.
      TextInputLayout etEditSerieObserverLayout = ViewBindings.findChildViewById(root, R.id.et_edit_serie_observer_layout);
      if (etEditSerieObserverLayout == null) {
        break missingId;
      }

      id = R.id.frame_loading;
      FrameLayout frameLoading = ViewBindings.findChildViewById(root, R.id.frame_loading);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.group_tab_observation_disable;
      Group groupTabObservationDisable = ViewBindings.findChildViewById(root, R.id.group_tab_observation_disable);
      if (groupTabObservationDisable == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // A ConstraintLayout guideline only serves as a constraint anchor, so it is required to be
      // present but gives callers nothing to use.
      Guideline guideline3 = ViewBindings.findChildViewById(root, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.item_machine_info;
      ConstraintLayout itemMachineInfo = ViewBindings.findChildViewById(root, R.id.item_machine_info);
      if (itemMachineInfo == null) {
        break missingId;
      }

      id = R.id.iv_exercise_detail;
      ImageView ivExerciseDetail = ViewBindings.findChildViewById(root, R.id.iv_exercise_detail);
      if (ivExerciseDetail == null) {
        break missingId;
      }

      id = R.id.iv_machine_icon;
      ShapeableImageView ivMachineIcon = ViewBindings.findChildViewById(root, R.id.iv_machine_icon);
      if (ivMachineIcon == null) {
        break missingId;
      }

      id = R.id.iv_result_observations;
      ImageView ivResultObservations = ViewBindings.findChildViewById(root, R.id.iv_result_observations);
      if (ivResultObservations == null) {
        break missingId;
      }

      id = R.id.layout_button_add_or_replace;
      FrameLayout layoutButtonAddOrReplace = ViewBindings.findChildViewById(root, R.id.layout_button_add_or_replace);
      if (layoutButtonAddOrReplace == null) {
        break missingId;
      }

      id = R.id.line_observation_disable;
      // Looked up as a plain View because no specific type is needed; it is checked and then
      // dropped.
      View lineObservationDisable = ViewBindings.findChildViewById(root, R.id.line_observation_disable);
      if (lineObservationDisable == null) {
        break missingId;
      }

      id = R.id.ly_edit_observers;
      // This frame is required but not stored, even though it encloses the observation editing
      // area that later fields cover.
      FrameLayout lyEditObservers = ViewBindings.findChildViewById(root, R.id.ly_edit_observers);
      if (lyEditObservers == null) {
        break missingId;
      }

      id = R.id.ly_tab_description;
      LinearLayout lyTabDescription = ViewBindings.findChildViewById(root, R.id.ly_tab_description);
      if (lyTabDescription == null) {
        break missingId;
      }

      id = R.id.ly_tab_observation;
      LinearLayout lyTabObservation = ViewBindings.findChildViewById(root, R.id.ly_tab_observation);
      if (lyTabObservation == null) {
        break missingId;
      }

      id = R.id.pb_updating_observations;
      ProgressBar pbUpdatingObservations = ViewBindings.findChildViewById(root, R.id.pb_updating_observations);
      if (pbUpdatingObservations == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      // This progress bar is checked but not stored; only pbUpdatingObservations is exposed to
      // callers.
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(root, R.id.progressBar_loading);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.tab_layout_tabs_fragment;
      TabLayout tabLayoutTabsFragment = ViewBindings.findChildViewById(root, R.id.tab_layout_tabs_fragment);
      if (tabLayoutTabsFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_component;
      ToolbarComponent toolbarComponent = ViewBindings.findChildViewById(root, R.id.toolbar_component);
      if (toolbarComponent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(root, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(root, R.id.tv_description_title);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_machine_name;
      TextView tvMachineName = ViewBindings.findChildViewById(root, R.id.tv_machine_name);
      if (tvMachineName == null) {
        break missingId;
      }

      id = R.id.tv_machine_title;
      TextView tvMachineTitle = ViewBindings.findChildViewById(root, R.id.tv_machine_title);
      if (tvMachineTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_characters_observations;
      // The character-limit label must exist, but this binding keeps no reference to it.
      TextView tvMaxCharactersObservations = ViewBindings.findChildViewById(root, R.id.tv_max_characters_observations);
      if (tvMaxCharactersObservations == null) {
        break missingId;
      }

      id = R.id.tv_observation_disable;
      TextView tvObservationDisable = ViewBindings.findChildViewById(root, R.id.tv_observation_disable);
      if (tvObservationDisable == null) {
        break missingId;
      }

      id = R.id.tv_sport_activity_title;
      TextView tvSportActivityTitle = ViewBindings.findChildViewById(root, R.id.tv_sport_activity_title);
      if (tvSportActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_your_note_title;
      TextView tvYourNoteTitle = ViewBindings.findChildViewById(root, R.id.tv_your_note_title);
      if (tvYourNoteTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; any other type throws
      // ClassCastException before a binding is returned.
      return new SportActivityFormBinding((CoordinatorLayout) root, btnAddOrReplace,
          binding_editViewSportActivity, etEditSerieObserver, frameLoading,
          groupTabObservationDisable, itemMachineInfo, ivExerciseDetail, ivMachineIcon,
          ivResultObservations, layoutButtonAddOrReplace, lyTabDescription, lyTabObservation,
          pbUpdatingObservations, tabLayoutTabsFragment, toolbarComponent, tvDescription,
          tvMachineName, tvSportActivityTitle);
    }
    // For example, if guideline3 were absent, id would still hold R.id.guideline3, and the message
    // would carry its full package:id/guideline3 resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
