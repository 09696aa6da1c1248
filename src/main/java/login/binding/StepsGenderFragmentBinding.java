/*
 * Holds typed references to the gender step's views. Several parameters are stored under different
 * field names, so a caller must match the constructor's order, not the field names. getRoot
 * returns the stored root.
 */
package login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;

/** Views of fragment_steps_gender: the two gender cards, the header, toolbar and the why-this-data link. */
public final class StepsGenderFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Holds the card passed to the constructor as femaleCard.
     */
    public final CardView frameView;
    /**
     * Holds the card passed to the constructor as maleCard.
     */
    public final CardView cardView;
    public final HeaderDoubleText headerView;
    public final AppCompatImageView femaleImage;
    public final AppCompatImageView maleImage;
    public final ToolbarComponent toolbarView;
    public final TrainigymLabel label;
    public final TextView femaleText;
    public final TextView maleText;
    /**
     * Holds the view passed to the constructor as whyNeedDataText.
     */
    public final TextView titleView;

    /**
     * Both cards share the type CardView, and so do both images and all three TextViews. A swap in
     * the argument order compiles without error and only shows as the wrong view being wired.
     */
    public StepsGenderFragmentBinding(ConstraintLayout rootView, CardView femaleCard, CardView maleCard,
                                      HeaderDoubleText headerView, AppCompatImageView femaleImage,
                                      AppCompatImageView maleImage, ToolbarComponent toolbarView,
                                      TrainigymLabel label, TextView femaleText, TextView maleText,
                                      TextView whyNeedDataText) {
        this.rootView = rootView;
        this.frameView = femaleCard;
        this.cardView = maleCard;
        this.headerView = headerView;
        this.femaleImage = femaleImage;
        this.maleImage = maleImage;
        this.toolbarView = toolbarView;
        this.label = label;
        this.femaleText = femaleText;
        this.maleText = maleText;
        this.titleView = whyNeedDataText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
