/*
 * Holds seven View fields and actionText, filled from different layouts by four constructors. Each
 * constructor fixes layoutVariant and places the root in a different field. bind() builds variant
 * 1 from a CardView score card, and inflate() builds variant 3 from the table-test info row
 * inflated under a RecyclerView. getRoot() reads the root from whichever field that variant stored
 * it in, so the field names match their contents only in variant 1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import androidx.viewbinding.ViewBindings;

public final class ScoreCardBinding implements ViewBinding {

    /**
     * The root field per variant is rootCardView for 1 and 2, guideline for 3 and scoreText for 4.
     */
    public final int layoutVariant;

    public final View guideline, pb_diary_item_info_score_percentage, rootCardView, subtitleText,
            titleText, scoreText, subscoreText;

    /**
     * Holds a TextView in all four constructors: the details action, the data aux text, or, in
     * variant 4, the last argument.
     */
    public final TextView actionText;

    /**
     * view must be a CardView; the seven lookups run in order and the first missing one throws.
     */
    public static ScoreCardBinding bind(@NonNull View view) {

        int id;

        // Uses R.id.guideline, while inflate() looks up R.id.guideline2.
        id = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.pb_diary_item_info_score_percentage;
        ContentLoadingProgressBar pbDiaryItemInfoScorePercentage = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
        if (pbDiaryItemInfoScorePercentage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_diary_item_info_score_percentage_details_action;
        TextView tvDiaryItemInfoScoreDetailsAction = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDiaryItemInfoScoreDetailsAction == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_diary_item_info_score_percentage_score;
        TextView tvDiaryItemInfoScoreScore = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDiaryItemInfoScoreScore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_diary_item_info_score_percentage_subtitle;
        TextView tvDiaryItemInfoScoreSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDiaryItemInfoScoreSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_diary_item_info_score_percentage_title;
        TextView tvDiaryItemInfoScoreTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDiaryItemInfoScoreTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_diary_item_info_score_porcentage_subscore;
        TextView tvDiaryItemInfoScoreSubscore = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDiaryItemInfoScoreSubscore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The CardView cast makes the call resolve to the variant 1 constructor.
        return new ScoreCardBinding((CardView) view, guideline, pbDiaryItemInfoScorePercentage, tvDiaryItemInfoScoreDetailsAction, tvDiaryItemInfoScoreScore, tvDiaryItemInfoScoreSubtitle, tvDiaryItemInfoScoreTitle, tvDiaryItemInfoScoreSubscore);
    }

    /**
     * Inflated unattached; the RecyclerView only supplies layout params.
     */
    @NonNull
    public static ScoreCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {

        View v = inflater.inflate(R.layout.item_table_test_info, parent, false);
        int id;

        id = R.id.guideline2;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(v, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.iv_table_test_info_arrow;
        ImageView ivTableTestInfoArrow = (ImageView) ViewBindings.findChildViewById(v, id);
        if (ivTableTestInfoArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.layout_content_table;
        LinearLayout layoutContentTable = (LinearLayout) ViewBindings.findChildViewById(v, id);
        if (layoutContentTable == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.layout_header;
        ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
        if (layoutHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.tv_table_test_info_data_aux;
        TextView tvTableTestInfoDataAux = (TextView) ViewBindings.findChildViewById(v, id);
        if (tvTableTestInfoDataAux == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.tv_table_test_info_date;
        TextView tvTableTestInfoDate = (TextView) ViewBindings.findChildViewById(v, id);
        if (tvTableTestInfoDate == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.tv_table_test_info_value;
        TextView tvTableTestInfoValue = (TextView) ViewBindings.findChildViewById(v, id);
        if (tvTableTestInfoValue == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        // The RelativeLayout cast selects the variant 3 constructor, which stores the root in
        // guideline.
        return new ScoreCardBinding((RelativeLayout) v, guideline, ivTableTestInfoArrow, layoutContentTable, layoutHeader, tvTableTestInfoDataAux, tvTableTestInfoDate, tvTableTestInfoValue);
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Example: an instance from inflate() has variant 3, so this returns the guideline field,
        // which holds the RelativeLayout root.
        switch (layoutVariant) {
            case 0:
                return ((ConstraintLayout) this.rootCardView);
            case 1:
                return ((CardView) this.rootCardView);
            case 2:
                return ((LinearLayout) this.rootCardView);
            case 3:
                return ((RelativeLayout) this.guideline);
            case 4:
            default:
                // Variant 4 and any unlisted value cast scoreText, where the variant 4 constructor
                // stored its FrameLayout root.
                return ((FrameLayout) (this.scoreText));
        }
    }

    /**
     * The only constructor whose field names match the views they receive.
     */
    public ScoreCardBinding(@NonNull CardView rootCardView, Guideline guideline, ContentLoadingProgressBar pbDiaryItemInfoScorePercentage, TextView tvDiaryItemInfoScoreDetailsAction, TextView tvDiaryItemInfoScoreScore, TextView tvDiaryItemInfoScoreSubtitle, TextView tvDiaryItemInfoScoreTitle, TextView tvDiaryItemInfoScoreSubscore) {
        this.layoutVariant = 1;
        this.rootCardView = rootCardView;
        this.guideline = guideline;
        this.pb_diary_item_info_score_percentage = pbDiaryItemInfoScorePercentage;
        this.actionText = tvDiaryItemInfoScoreDetailsAction;
        this.scoreText = tvDiaryItemInfoScoreScore;
        this.subtitleText = tvDiaryItemInfoScoreSubtitle;
        this.titleText = tvDiaryItemInfoScoreTitle;
        this.subscoreText = tvDiaryItemInfoScoreSubscore;
    }

    /**
     * Variant 2 keeps the LinearLayout root in rootCardView. guideline gets a LinearLayout,
     * pb_diary_item_info_score_percentage a HeaderAssistant, scoreText a LineChartExt and
     * subtitleText a LinearLayout.
     */
    public ScoreCardBinding(@NonNull LinearLayout rootview, LinearLayout linear, HeaderAssistant linearLayout, LineChartExt layoutContentTable, LinearLayout layoutHeader, TextView tvTableTestInfoDataAux, TextView tvTableTestInfoDate, TextView tvTableTestInfoValue) {
        this.layoutVariant = 2;
        this.rootCardView = rootview;
        this.guideline = linear;
        this.pb_diary_item_info_score_percentage = linearLayout;
        this.scoreText = layoutContentTable;
        this.subtitleText = layoutHeader;
        this.actionText = tvTableTestInfoDataAux;
        this.titleText = tvTableTestInfoDate;
        this.subscoreText = tvTableTestInfoValue;
    }

    /**
     * Variant 4 keeps the FrameLayout root in scoreText. rootCardView holds a Guideline, guideline
     * a FrameLayout, and titleText and subscoreText image views.
     */
    public ScoreCardBinding(@NonNull FrameLayout rootCardView, View guideline, Guideline pbDiaryItemInfoScorePercentage, FrameLayout tvDiaryItemInfoScoreDetailsAction, AppCompatImageView tvDiaryItemInfoScoreScore, AppCompatImageView tvDiaryItemInfoScoreSubtitle, ImageView tvDiaryItemInfoScoreTitle, TextView tvDiaryItemInfoScoreSubscore) {
        this.layoutVariant = 4;
        this.scoreText = rootCardView;
        this.pb_diary_item_info_score_percentage = guideline;
        this.rootCardView = pbDiaryItemInfoScorePercentage;
        this.guideline = tvDiaryItemInfoScoreDetailsAction;
        this.titleText = tvDiaryItemInfoScoreScore;
        this.subscoreText = tvDiaryItemInfoScoreSubtitle;
        this.subtitleText = tvDiaryItemInfoScoreTitle;
        this.actionText = tvDiaryItemInfoScoreSubscore;
    }

    public ScoreCardBinding(@NonNull RelativeLayout rootview, Guideline linear, ImageView linearLayout, LinearLayout layoutContentTable, ConstraintLayout layoutHeader, TextView tvTableTestInfoDataAux, TextView tvTableTestInfoDate, TextView tvTableTestInfoValue) {
        /* item_table_test_info */
        this.layoutVariant = 3;
        // The root goes into guideline and the header ConstraintLayout into rootCardView. The
        // arrow image ends up in subtitleText and the content table in scoreText.
        this.guideline = rootview;
        this.pb_diary_item_info_score_percentage = linear;
        this.subtitleText = linearLayout;
        this.scoreText = layoutContentTable;
        this.rootCardView = layoutHeader;
        this.actionText = tvTableTestInfoDataAux;
        this.titleText = tvTableTestInfoDate;
        this.subscoreText = tvTableTestInfoValue;
    }
}
