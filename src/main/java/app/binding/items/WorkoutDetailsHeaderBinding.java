/*
 * Binds the workout details header layout: a toolbar, a back control, a historical-sessions
 * button, execution-type and machine rows, and a player component. inflate inflates it against a
 * RecyclerView parent and looks up sixteen child views by id in a fixed order. On success it
 * builds variant 1 through the constructor whose parameters are typed ConstraintLayout and
 * ImageView. The other constructor builds variant 0 from LinearLayouts and TextViews, so the
 * broadly typed fields hold different concrete classes depending on variant.
 */
package app.binding.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;
import androidx.viewbinding.ViewBindings;

public final class WorkoutDetailsHeaderBinding implements ViewBinding {
    // Two layouts share these fields; variant tells which one was bound.
    public final int variant;

    public final LinearLayout rootView;

    /**
     * A LinearLayout in both constructors, so this field is typed exactly.
     */
    public final LinearLayout btnHistoricalSessions;

    /**
     * Typed ViewGroup so it can take a LinearLayout (variant 0) or a ConstraintLayout (variant 1);
     * itemMachineInfo below has the same split.
     */
    public final ViewGroup itemExecutionType;

    public final ViewGroup itemMachineInfo;

    /**
     * A plain View: a LinearLayout in variant 0 and an ImageView in variant 1.
     */
    public final View ivBack;

    /**
     * A TextView in both constructors, so it can be used without checking variant. The same holds
     * for tvExecutionType, tvHistorical, tvMachineName and tvWorkoutDetailsTitle.
     */
    public final TextView titleToolbar;

    public final TextView tvExecutionType;

    public final TextView tvHistorical;

    public final TextView tvMachineName;

    public final TextView tvWorkoutDetailsTitle;

    /**
     * This field and the next four get TextViews from the variant 0 constructor. From inflate they
     * get two ImageViews, a ShapeableImageView, a PlayerExerciseComponent and a ConstraintLayout,
     * so any downcast must check variant first.
     */
    public final View ivEditExecutionType;

    public final View ivHistorical;

    public final View ivMachineIcon;

    public final View playerComponent;

    public final View toolbarComponent;

    /**
     * Builds variant 0 and stores every argument as given; the parameters named like image or
     * component views are TextViews here.
     */
    public WorkoutDetailsHeaderBinding(LinearLayout rootView,
            LinearLayout btnHistoricalSessions,
            LinearLayout itemExecutionType,
            LinearLayout itemMachineInfo, LinearLayout ivBack,
            TextView titleToolbar, TextView tvExecutionType,
            TextView tvHistorical, TextView tvMachineName,
            TextView tvWorkoutDetailsTitle, TextView ivEditExecutionType,
            TextView ivHistorical, TextView ivMachineIcon,
            TextView playerComponent, TextView toolbarComponent) {
        this.variant = 0;
        this.rootView = rootView;
        this.btnHistoricalSessions = btnHistoricalSessions;
        this.itemExecutionType = itemExecutionType;
        this.itemMachineInfo = itemMachineInfo;
        this.ivBack = ivBack;
        this.titleToolbar = titleToolbar;
        this.tvExecutionType = tvExecutionType;
        this.tvHistorical = tvHistorical;
        this.tvMachineName = tvMachineName;
        this.tvWorkoutDetailsTitle = tvWorkoutDetailsTitle;
        this.ivEditExecutionType = ivEditExecutionType;
        this.ivHistorical = ivHistorical;
        this.ivMachineIcon = ivMachineIcon;
        this.playerComponent = playerComponent;
        this.toolbarComponent = toolbarComponent;
    }

    public static WorkoutDetailsHeaderBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // The RecyclerView is passed as parent so the root gets layout params for it, but
        // attachToRoot false leaves adding the view to the RecyclerView.
        View rootView = inflater.inflate(R.layout.content_workout_details_header, parent, false);
        int id;
        // Each step sets id before its lookup and breaks out on null, so the exception after the
        // block names the first missing view in this order. A view of the wrong class throws
        // ClassCastException at its cast instead.
        missingId: {
            id = R.id.btn_historical_sessions;
            LinearLayout btnHistoricalSessions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnHistoricalSessions == null) {
                break missingId;
            }

            id = R.id.item_execution_type;
            ConstraintLayout itemExecutionType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemExecutionType == null) {
                break missingId;
            }

            id = R.id.item_machine_info;
            ConstraintLayout itemMachineInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemMachineInfo == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_edit_exection_type;
            ImageView ivEditExecutionType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEditExecutionType == null) {
                break missingId;
            }

            id = R.id.iv_historical;
            ImageView ivHistorical = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHistorical == null) {
                break missingId;
            }

            id = R.id.iv_machine_icon;
            // Requires the machine icon to be a ShapeableImageView; it is stored in the View field
            // ivMachineIcon.
            ShapeableImageView ivMachineIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMachineIcon == null) {
                break missingId;
            }

            id = R.id.player_component;
            PlayerExerciseComponent playerComponent = (PlayerExerciseComponent) ViewBindings.findChildViewById(rootView, id);
            if (playerComponent == null) {
                break missingId;
            }

            id = R.id.title_toolbar;
            TextView titleToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_component;
            ConstraintLayout toolbarComponent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarComponent == null) {
                break missingId;
            }

            id = R.id.tv_execution_type;
            TextView tvExecutionType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExecutionType == null) {
                break missingId;
            }

            // This view's presence is required just like the stored views; tv_machine_title below
            // gets the same check.
            id = R.id.tv_execution_type_title;
            TextView tvExecutionTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExecutionTypeTitle == null) {
                break missingId;
            }

            id = R.id.tv_historical;
            TextView tvHistorical = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistorical == null) {
                break missingId;
            }

            id = R.id.tv_machine_name;
            TextView tvMachineName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMachineName == null) {
                break missingId;
            }

            id = R.id.tv_machine_title;
            TextView tvMachineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMachineTitle == null) {
                break missingId;
            }

            id = R.id.tv_workout_details_title;
            TextView tvWorkoutDetailsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWorkoutDetailsTitle == null) {
                break missingId;
            }

            // The ConstraintLayout and ImageView argument types select the second constructor, so
            // the result is variant 1. Its parameter order differs from the field order, so
            // arguments must follow the constructor, not the field declarations.
            return new WorkoutDetailsHeaderBinding((LinearLayout) rootView, btnHistoricalSessions,
                    itemExecutionType, itemMachineInfo, ivBack, ivEditExecutionType, ivHistorical,
                    ivMachineIcon, playerComponent, titleToolbar, toolbarComponent, tvExecutionType,
                    tvHistorical, tvMachineName, tvWorkoutDetailsTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        LinearLayout rootView = this.rootView;
        // Both variants have a LinearLayout root, so the single default branch returns it
        // unchanged.
        switch (variant) {
            default:
                return rootView;
        }
    }

    /**
     * Builds variant 1, the one inflate uses, assigning each typed view to its broader field.
     */
    public WorkoutDetailsHeaderBinding(LinearLayout rootView,
            LinearLayout btnHistoricalSessions,
            ConstraintLayout itemExecutionType,
            ConstraintLayout itemMachineInfo, ImageView ivBack,
            ImageView ivEditExecutionType, ImageView ivHistorical,
            ShapeableImageView ivMachineIcon,
            PlayerExerciseComponent playerComponent, TextView titleToolbar,
            ConstraintLayout toolbarComponent, TextView tvExecutionType,
            TextView tvHistorical, TextView tvMachineName,
            TextView tvWorkoutDetailsTitle) {
        this.variant = 1;
        this.rootView = rootView;
        this.btnHistoricalSessions = btnHistoricalSessions;
        this.itemExecutionType = itemExecutionType;
        this.itemMachineInfo = itemMachineInfo;
        this.ivBack = ivBack;
        this.ivEditExecutionType = ivEditExecutionType;
        this.ivHistorical = ivHistorical;
        this.ivMachineIcon = ivMachineIcon;
        this.playerComponent = playerComponent;
        this.titleToolbar = titleToolbar;
        this.toolbarComponent = toolbarComponent;
        this.tvExecutionType = tvExecutionType;
        this.tvHistorical = tvHistorical;
        this.tvMachineName = tvMachineName;
        this.tvWorkoutDetailsTitle = tvWorkoutDetailsTitle;
    }
}
