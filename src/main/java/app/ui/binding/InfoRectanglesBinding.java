/*
 * Binds a grid of nine info TextViews and a last-weight container. bind() looks up ten children of
 * a FrameLayout root and passes them to the eleven-argument FrameLayout constructor, which stores
 * them as variant 0 in fields whose names do not follow the rectangle positions. The other
 * constructor, variant 1, takes a chart, a tab layout and other views directly from the caller.
 * getRoot() returns the FrameLayout for variant 0 and lastWeightContainer for any other value.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import androidx.viewbinding.ViewBindings;

public final class InfoRectanglesBinding implements ViewBinding {

    /**
     * 0 when built by the FrameLayout constructor, 1 when built by the LinearLayout one.
     */
    public final int layoutVariant;

    public final ViewGroup rootView;

    /**
     * In variant 0 this is the view with ID container_card_last_weight; in variant 1 it is the
     * first constructor argument.
     */
    public final LinearLayout lastWeightContainer;

    /**
     * In variant 0: middleRight is the left-bottom rectangle, middleLeft the left-middle, header
     * the left-top and footer the middle-bottom.
     */
    public final TextView middleRight, middleLeft, header, footer;

    /**
     * In variant 0 these are the middle-middle, middle-top, right-bottom, right-middle and
     * right-top TextViews. In variant 1 they are a HeaderAssistant, a LinearLayout, a
     * LineChartExt, a LinearLayout and a TabLayout, so they are typed as View.
     */
    public final View tv_energy, tv_rmi, tv_DailyUseRoutines, weightDays, weightRate;

    @NonNull
    @Override
    public final View getRoot() {
        // Any value other than 0 takes the lastWeightContainer branch.
        switch (layoutVariant) {
            case 0:
                return (FrameLayout) this.rootView;
            case 1:
            default:
                return lastWeightContainer;
        }
    }

    /**
     * Variant 1 sets rootView from the second LinearLayout, but getRoot() returns the first one.
     */
    public InfoRectanglesBinding(@NonNull LinearLayout lastWeightContainer, @NonNull LinearLayout rootView, HeaderAssistant tv_energy, @NonNull LinearLayout tv_rmi, @NonNull LineChartExt tv_DailyUseRoutines, @NonNull LinearLayout weightDays, TabLayout weightRate, TextView middleRight, @NonNull TextView middleLeft, TextView header, TextView footer) {

        // Arguments three to seven fill the View fields in order, and the last four fill the
        // TextView fields.
        this.layoutVariant = 1;
        this.lastWeightContainer = lastWeightContainer;
        this.rootView = rootView;

        this.tv_energy = tv_energy;
        this.tv_rmi = tv_rmi;
        this.tv_DailyUseRoutines = tv_DailyUseRoutines;
        this.weightDays = weightDays;
        this.weightRate = weightRate;

        this.middleRight = middleRight;
        this.middleLeft = middleLeft;
        this.header = header;
        this.footer = footer;
    }

    /**
     * rootView must be a FrameLayout; the lookups run in the order below and the first missing
     * child throws.
     */
    @NonNull
    public static InfoRectanglesBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.container_card_last_weight;
        LinearLayout container_card_last_weight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container_card_last_weight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The nine IDs name a column (left, middle, right) and a row (bottom, middle, top).
        id = R.id.tv_info_rectangle_left_bottom;
        TextView tv_info_rectangle_left_bottom = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_left_bottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_left_middle;
        TextView tv_info_rectangle_left_middle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_left_middle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_left_top;
        TextView tv_info_rectangle_left_top = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_left_top == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_middle_bottom;
        TextView tv_info_rectangle_middle_bottom = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_middle_bottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_middle_middle;
        TextView tv_info_rectangle_middle_middle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_middle_middle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_middle_top;
        TextView tv_info_rectangle_middle_top = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_middle_top == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_right_bottom;
        TextView tv_info_rectangle_right_bottom = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_right_bottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_right_middle;
        TextView tv_info_rectangle_right_middle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_right_middle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info_rectangle_right_top;
        TextView tv_info_rectangle_right_top = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_info_rectangle_right_top == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // All nine TextViews share one type, so swapping two of them here still compiles but puts
        // the wrong rectangle in a field.
        return new InfoRectanglesBinding((FrameLayout) rootView, container_card_last_weight, tv_info_rectangle_left_bottom, tv_info_rectangle_left_middle, tv_info_rectangle_left_top, tv_info_rectangle_middle_bottom, tv_info_rectangle_middle_middle, tv_info_rectangle_middle_top, tv_info_rectangle_right_bottom, tv_info_rectangle_right_middle, tv_info_rectangle_right_top);
    }

    /**
     * Fixes variant 0; the mapping of rectangles to fields is given at the field declarations.
     */
    public InfoRectanglesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container_card_last_weight, @NonNull TextView tv_info_rectangle_left_bottom, @NonNull TextView tv_info_rectangle_left_middle, @NonNull TextView tv_info_rectangle_left_top, @NonNull TextView tv_info_rectangle_middle_bottom, @NonNull TextView tv_info_rectangle_middle_middle, @NonNull TextView tv_info_rectangle_middle_top, @NonNull TextView tv_info_rectangle_right_bottom, @NonNull TextView tv_info_rectangle_right_middle, @NonNull TextView tv_info_rectangle_right_top) {
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.lastWeightContainer = container_card_last_weight;
        // Example: the view with ID tv_info_rectangle_left_bottom ends up in middleRight, so
        // setting middleRight's text changes the bottom-left rectangle.
        this.middleRight = tv_info_rectangle_left_bottom;
        this.middleLeft = tv_info_rectangle_left_middle;
        this.header = tv_info_rectangle_left_top;
        this.footer = tv_info_rectangle_middle_bottom;
        this.tv_energy = tv_info_rectangle_middle_middle;
        this.tv_rmi = tv_info_rectangle_middle_top;
        this.tv_DailyUseRoutines = tv_info_rectangle_right_bottom;
        this.weightDays = tv_info_rectangle_right_middle;
        this.weightRate = tv_info_rectangle_right_top;
    }
}
