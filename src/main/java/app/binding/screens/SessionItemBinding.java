/*
 * Binds four different layouts into one type whose shared fields change meaning with variant.
 * inflateMainCenterOption yields variant 0, inflateBookingDetailData variant 3, inflate with a
 * RecyclerView parent variant 4, and inflate without a parent variant 5. Variant 5, the
 * questionnaire screen, is the only one that fills the pager and button fields. Each factory
 * inflates its layout, requires every listed child id and throws a NullPointerException naming the
 * first missing one. getRoot and getConstraintRoot then cast rootView back by variant.
 */
package app.binding.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBindings;
import questionnairepager.PagerBinding;

public final class SessionItemBinding implements ViewBinding {
    // Several layouts share these fields; variant tells which one was bound.
    public final int variant;

    /**
     * A ConstraintLayout for variants 0, 3 and 5 and a LinearLayout for variant 4, as built here.
     */
    public final ViewGroup rootView;

    /**
     * These four fields hold different views per variant. In variant 0, imageVideo is the center
     * icon, toolbarComponent is the root itself, tvTrainingTitle is a ShapeableImageView and
     * tvTrainingDescription is the option text. Variant 5 leaves all four null.
     */
    public final View imageVideo;

    public final View toolbarComponent;

    public final View tvTrainingDescription;

    /**
     * Typed Object because variant 0 stores a ShapeableImageView here while variants 3 and 4 store
     * text views.
     */
    public final Object tvTrainingTitle;

    /** Questionnaire screen (variant 5): the pager content, the bottom buttons and the two buttons in them. */
    public PagerBinding labelView;
    public LinearLayout layoutButtons;
    public Button photoView, btnNext;

    /**
     * General constructor for any variant: the caller picks the number, which decides how getRoot
     * later casts the root.
     */
    public SessionItemBinding(ConstraintLayout rootView, View toolbarComponent, View imageVideo,
            Object tvTrainingTitle, View tvTrainingDescription, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.toolbarComponent = toolbarComponent;
        this.imageVideo = imageVideo;
        this.tvTrainingTitle = tvTrainingTitle;
        this.tvTrainingDescription = tvTrainingDescription;
    }

    public static SessionItemBinding inflateMainCenterOption(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.item_option_main_center, null, false);
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException ahead of the missing-id check.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.iv_center_icon_option;
            AppCompatImageView ivCenterIconOption = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCenterIconOption == null) {
                break missingId;
            }

            id = R.id.iv_center_photo_option;
            ShapeableImageView ivCenterPhotoOption = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPhotoOption == null) {
                break missingId;
            }

            id = R.id.tv_center_option_main;
            TextView tvCenterOptionMain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCenterOptionMain == null) {
                break missingId;
            }

            // The root is passed both as rootView and as toolbarComponent, and the last argument
            // selects variant 0.
            return new SessionItemBinding(layout, layout, ivCenterIconOption, ivCenterPhotoOption,
                    tvCenterOptionMain, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SessionItemBinding inflateBookingDetailData(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.item_booking_detail_data, null, false);
        int id;
        missingId: {
            id = R.id.iv_booking_detail_data_icon;
            AppCompatImageView ivBookingDetailDataIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBookingDetailDataIcon == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_data_info;
            AppCompatTextView tvBookingDetailDataInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailDataInfo == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_data_title;
            AppCompatTextView tvBookingDetailDataTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailDataTitle == null) {
                break missingId;
            }

            // Resolves to the variant 3 constructor, which stores the info text in tvTrainingTitle
            // and the title text in tvTrainingDescription, the reverse of their ids.
            return new SessionItemBinding((ConstraintLayout) rootView, ivBookingDetailDataIcon, linearLayout,
                    tvBookingDetailDataInfo, tvBookingDetailDataTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SessionItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // The parent supplies layout params only; attachToRoot false leaves adding the view to the
        // RecyclerView.
        View rootView = inflater.inflate(R.layout.content_sessions_training, parent, false);
        int id;
        missingId: {
            id = R.id.image_training;
            AppCompatImageView imageVideo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageVideo == null) {
                break missingId;
            }

            id = R.id.toolbar_component;
            ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(rootView, id);
            if (toolbarComponent == null) {
                break missingId;
            }

            id = R.id.tv_training_description;
            TextView tvTrainingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrainingDescription == null) {
                break missingId;
            }

            id = R.id.tv_training_title;
            TextView tvTrainingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrainingTitle == null) {
                break missingId;
            }

            // The argument types pick the LinearLayout constructor, so the result is variant 4
            // with each field matching its id.
            return new SessionItemBinding((LinearLayout) rootView, imageVideo, toolbarComponent,
                    tvTrainingDescription, tvTrainingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Inflates fragment_questionnaire (variant 5) with no parent; a missing view throws naming its id. */
    public static SessionItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_questionnaire, null, false);
        // The array order is the check order, so if several views are missing the pager id is
        // reported first; the loop stops at the first null.
        int[] ids = {R.id.content_questionnaire_pager, R.id.layout_buttons_form, R.id.btn_previous_form, R.id.btn_next_form};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The four shared view fields stay null in variant 5; only the questionnaire fields set
        // below are filled.
        SessionItemBinding binding = new SessionItemBinding((ConstraintLayout) rootView, null, null, null, null, 5);
        // The pager view found above is wrapped by PagerBinding.bind into a nested binding.
        binding.labelView = PagerBinding.bind(views[0]);
        binding.layoutButtons = (LinearLayout) views[1];
        // photoView holds the btn_previous_form button and btnNext the btn_next_form one.
        binding.photoView = (Button) views[2];
        binding.btnNext = (Button) views[3];
        return binding;
    }

    /**
     * Null for every variant but 5, since only the parentless inflate sets labelView; getPhotoView
     * behaves the same way.
     */
    public final PagerBinding getLabelView() {
        return labelView;
    }

    public final Button getPhotoView() {
        return photoView;
    }

    public final ConstraintLayout getConstraintRoot() {
        // Every branch casts to ConstraintLayout, so call this only when the root is one (variants
        // 0, 3 and 5 as built here). The LinearLayout root of variant 4 would throw
        // ClassCastException.
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        // Variant 4 returns its LinearLayout directly; variants 0, 2, 3 and any value from 5 up go
        // through getConstraintRoot and its cast.
        switch (variant) {
            case 0:
                return getConstraintRoot();
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return getConstraintRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return (LinearLayout) rootView;
            default:
                return getConstraintRoot();
        }
    }

    /**
     * Builds variant 4, with each view in the field of the same name.
     */
    public SessionItemBinding(LinearLayout rootView, AppCompatImageView imageVideo,
            ToolbarComponent toolbarComponent, TextView tvTrainingDescription,
            TextView tvTrainingTitle) {
        this.variant = 4;
        this.rootView = rootView;
        this.imageVideo = imageVideo;
        this.toolbarComponent = toolbarComponent;
        this.tvTrainingDescription = tvTrainingDescription;
        this.tvTrainingTitle = tvTrainingTitle;
    }

    /**
     * Builds variant 3. Parameters are positional, so callers must pass the text meant for
     * tvTrainingTitle fourth.
     */
    public SessionItemBinding(ConstraintLayout rootView, AppCompatImageView imageVideo,
            LinearLayout toolbarComponent, AppCompatTextView tvTrainingTitle,
            AppCompatTextView tvTrainingDescription) {
        this.variant = 3;
        this.rootView = rootView;
        this.imageVideo = imageVideo;
        this.toolbarComponent = toolbarComponent;
        this.tvTrainingTitle = tvTrainingTitle;
        this.tvTrainingDescription = tvTrainingDescription;
    }
}
