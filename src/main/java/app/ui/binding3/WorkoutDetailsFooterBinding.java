/*
 * Holds typed references to the views of the workout details footer, whose root is a
 * ConstraintLayout. The static inflate method builds the footer layout under an optional
 * RecyclerView parent without attaching it. It then checks twenty-three IDs in a fixed order and
 * passes seventeen of the views it finds, plus the root, to the constructor. Six further views
 * must exist but are not kept, and the first missing ID ends the process with a
 * NullPointerException naming it. After construction, getRoot returns the ConstraintLayout, and
 * every field points into that same tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.zapopanalcubo.R;

/**
 * All fields are final and assigned once, so each instance describes exactly one inflated footer.
 */
public final class WorkoutDetailsFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etEditSerieObserver;

  /**
   * Unlike the sport activity form binding, this one keeps the TextInputLayout as well as its edit
   * text, so callers can work with the wrapper directly.
   */
  @NonNull
  public final TextInputLayout etEditSerieObserverLayout;

  /**
   * Changing the visibility of this ConstraintLayout Group changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group groupTabObservationDisable;

  @NonNull
  public final ImageView ivGroupMuscle;

  @NonNull
  public final ImageView ivResultObservations;

  @NonNull
  public final FrameLayout lyEditObservers;

  @NonNull
  public final LinearLayout lyGroupMucle;

  @NonNull
  public final LinearLayout lyInfoGroupMuscle;

  @NonNull
  public final LinearLayout lyTabDescription;

  @NonNull
  public final ProgressBar pbUpdatingObservations;

  @NonNull
  public final TabLayout tabLayoutTabsFragment;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionMuscle;

  @NonNull
  public final TextView tvGroupMuscle;

  @NonNull
  public final TextView tvGroupMuscleHeader;

  @NonNull
  public final TextView tvGroupMuscleLabelTitle;

  @NonNull
  public final TextView tvMaxCharactersObservations;

  public WorkoutDetailsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etEditSerieObserver,
      @NonNull TextInputLayout etEditSerieObserverLayout,
      @NonNull Group groupTabObservationDisable, @NonNull ImageView ivGroupMuscle,
      @NonNull ImageView ivResultObservations, @NonNull FrameLayout lyEditObservers,
      @NonNull LinearLayout lyGroupMucle, @NonNull LinearLayout lyInfoGroupMuscle,
      @NonNull LinearLayout lyTabDescription, @NonNull ProgressBar pbUpdatingObservations,
      @NonNull TabLayout tabLayoutTabsFragment, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionMuscle, @NonNull TextView tvGroupMuscle,
      @NonNull TextView tvGroupMuscleHeader, @NonNull TextView tvGroupMuscleLabelTitle,
      @NonNull TextView tvMaxCharactersObservations) {
    this.rootView = rootView;
    this.etEditSerieObserver = etEditSerieObserver;
    this.etEditSerieObserverLayout = etEditSerieObserverLayout;
    this.groupTabObservationDisable = groupTabObservationDisable;
    this.ivGroupMuscle = ivGroupMuscle;
    this.ivResultObservations = ivResultObservations;
    this.lyEditObservers = lyEditObservers;
    this.lyGroupMucle = lyGroupMucle;
    this.lyInfoGroupMuscle = lyInfoGroupMuscle;
    this.lyTabDescription = lyTabDescription;
    this.pbUpdatingObservations = pbUpdatingObservations;
    this.tabLayoutTabsFragment = tabLayoutTabsFragment;
    this.tvDescription = tvDescription;
    this.tvDescriptionMuscle = tvDescriptionMuscle;
    this.tvGroupMuscle = tvGroupMuscle;
    this.tvGroupMuscleHeader = tvGroupMuscleHeader;
    this.tvGroupMuscleLabelTitle = tvGroupMuscleLabelTitle;
    this.tvMaxCharactersObservations = tvMaxCharactersObservations;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor, the view a caller attaches to show
    // the footer.
    return rootView;
  }

  @NonNull
  public static WorkoutDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    // With attachToRoot false, parent only provides layout parameters for the root and nothing is
    // added to it, so the caller attaches the returned view. A null parent leaves the root's
    // layout_ attributes unapplied.
    View root = inflater.inflate(R.layout.content_workout_details_footer, parent, false);
    // id is set before every lookup so that the throw after the block reports the one lookup that
    // failed.
    int id;
    // break missingId jumps past the return to the throw. A binding is returned only when all
    // twenty-three lookups succeed.
    missingId: {
      id = R.id.et_edit_serie_observer;
      TextInputEditText etEditSerieObserver = ViewBindings.findChildViewById(root, R.id.et_edit_serie_observer);
      if (etEditSerieObserver == null) {
        break missingId;
      }

      id = R.id.et_edit_serie_observer_layout;
      TextInputLayout etEditSerieObserverLayout = ViewBindings.findChildViewById(root, R.id.et_edit_serie_observer_layout);
      if (etEditSerieObserverLayout == null) {
        break missingId;
      }

      id = R.id.group_tab_observation_disable;
      Group groupTabObservationDisable = ViewBindings.findChildViewById(root, R.id.group_tab_observation_disable);
      if (groupTabObservationDisable == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // The guideline is a constraint anchor only; it is required to be present and then
      // discarded.
      Guideline guideline3 = ViewBindings.findChildViewById(root, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_group_muscle;
      ImageView ivGroupMuscle = ViewBindings.findChildViewById(root, R.id.iv_group_muscle);
      if (ivGroupMuscle == null) {
        break missingId;
      }

      id = R.id.iv_result_observations;
      ImageView ivResultObservations = ViewBindings.findChildViewById(root, R.id.iv_result_observations);
      if (ivResultObservations == null) {
        break missingId;
      }

      id = R.id.line_observation_disable;
      // Fetched as a plain View since its type is irrelevant; it is checked and not stored.
      View lineObservationDisable = ViewBindings.findChildViewById(root, R.id.line_observation_disable);
      if (lineObservationDisable == null) {
        break missingId;
      }

      id = R.id.ly_edit_observers;
      FrameLayout lyEditObservers = ViewBindings.findChildViewById(root, R.id.ly_edit_observers);
      if (lyEditObservers == null) {
        break missingId;
      }

      id = R.id.ly_group_mucle;
      LinearLayout lyGroupMucle = ViewBindings.findChildViewById(root, R.id.ly_group_mucle);
      if (lyGroupMucle == null) {
        break missingId;
      }

      id = R.id.ly_info_group_muscle;
      LinearLayout lyInfoGroupMuscle = ViewBindings.findChildViewById(root, R.id.ly_info_group_muscle);
      if (lyInfoGroupMuscle == null) {
        break missingId;
      }

      id = R.id.ly_tab_description;
      LinearLayout lyTabDescription = ViewBindings.findChildViewById(root, R.id.ly_tab_description);
      if (lyTabDescription == null) {
        break missingId;
      }

      id = R.id.pb_updating_observations;
      ProgressBar pbUpdatingObservations = ViewBindings.findChildViewById(root, R.id.pb_updating_observations);
      if (pbUpdatingObservations == null) {
        break missingId;
      }

      id = R.id.tab_layout_tabs_fragment;
      TabLayout tabLayoutTabsFragment = ViewBindings.findChildViewById(root, R.id.tab_layout_tabs_fragment);
      if (tabLayoutTabsFragment == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(root, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_muscle;
      TextView tvDescriptionMuscle = ViewBindings.findChildViewById(root, R.id.tv_description_muscle);
      if (tvDescriptionMuscle == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      // This title and the muscle title after it are checked but not stored; only the text views
      // they head are kept.
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(root, R.id.tv_description_title);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_title_muscle;
      TextView tvDescriptionTitleMuscle = ViewBindings.findChildViewById(root, R.id.tv_description_title_muscle);
      if (tvDescriptionTitleMuscle == null) {
        break missingId;
      }

      id = R.id.tv_group_muscle;
      TextView tvGroupMuscle = ViewBindings.findChildViewById(root, R.id.tv_group_muscle);
      if (tvGroupMuscle == null) {
        break missingId;
      }

      id = R.id.tv_group_muscle_header;
      TextView tvGroupMuscleHeader = ViewBindings.findChildViewById(root, R.id.tv_group_muscle_header);
      if (tvGroupMuscleHeader == null) {
        break missingId;
      }

      id = R.id.tv_group_muscle_label_title;
      TextView tvGroupMuscleLabelTitle = ViewBindings.findChildViewById(root, R.id.tv_group_muscle_label_title);
      if (tvGroupMuscleLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_characters_observations;
      TextView tvMaxCharactersObservations = ViewBindings.findChildViewById(root, R.id.tv_max_characters_observations);
      if (tvMaxCharactersObservations == null) {
        break missingId;
      }

      id = R.id.tv_observation_disable;
      // The disabled-observation label must exist in the layout, but no field exposes it.
      TextView tvObservationDisable = ViewBindings.findChildViewById(root, R.id.tv_observation_disable);
      if (tvObservationDisable == null) {
        break missingId;
      }

      id = R.id.tv_your_note_title;
      // The last presence check. If it passes, every lookup has succeeded and control reaches the
      // return.
      TextView tvYourNoteTitle = ViewBindings.findChildViewById(root, R.id.tv_your_note_title);
      if (tvYourNoteTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of a binding being returned.
      return new WorkoutDetailsFooterBinding((ConstraintLayout) root, etEditSerieObserver,
          etEditSerieObserverLayout, groupTabObservationDisable, ivGroupMuscle,
          ivResultObservations, lyEditObservers, lyGroupMucle, lyInfoGroupMuscle, lyTabDescription,
          pbUpdatingObservations, tabLayoutTabsFragment, tvDescription, tvDescriptionMuscle,
          tvGroupMuscle, tvGroupMuscleHeader, tvGroupMuscleLabelTitle, tvMaxCharactersObservations);
    }
    // For example, if tv_group_muscle_header is missing, id still holds its ID, and
    // getResourceName yields its full package:id/tv_group_muscle_header name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
