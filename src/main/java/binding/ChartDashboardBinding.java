/*
 * Binds one of three widget layouts through a single type and records the source in variant:
 * variant 0 has a ConstraintLayout root, variant 1 a LinearLayout and variant 3 a
 * CoordinatorLayout. Each constructor places its views into the shared fields by position, so
 * other variants reuse the same field names for unrelated widgets. getRoot casts root according to
 * variant.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class ChartDashboardBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final View content;
    public final View header;
    public final View chart;
    public final View footer;
    public final TextView valueText;
    public final View titleText;
    public final View detailView;

    /**
     * Variant 1 gives each field its same-named parameter, and its LinearLayout root can also be
     * reached through getLinearRoot.
     */
    public ChartDashboardBinding(LinearLayout root, LinearLayout content, HeaderAssistant header, LineChartExt chart,
            LinearLayout footer, TextView valueText, TextView titleText, TextView detailView) {
        this.variant = 1;
        this.root = root;
        this.content = content;
        this.header = header;
        this.chart = chart;
        this.footer = footer;
        this.valueText = valueText;
        this.titleText = titleText;
        this.detailView = detailView;
    }

    /**
     * Casts without checking variant, so the call succeeds only when root holds a LinearLayout, as
     * it does in variant 1.
     */
    public final LinearLayout getLinearRoot() {
        return (LinearLayout) root;
    }

    @Override
    public final View getRoot() {
        // Case 2 is also treated as a LinearLayout root. Any value other than 0, 1 or 2 falls to
        // the CoordinatorLayout cast, which matches variant 3.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return getLinearRoot();
            case 2:
                return getLinearRoot();
            default:
                return (CoordinatorLayout) root;
        }
    }

    /**
     * Variant 0 puts the buttons in content and header, the guideline in chart, the plain image in
     * footer and the avatar in detailView.
     */
    public ChartDashboardBinding(ConstraintLayout root, Button firstButton, Button secondButton, Guideline guideline,
            ImageView image, ShapeableImageView avatar, TextView valueText, TextView titleText) {
        this.variant = 0;
        this.root = root;
        this.content = firstButton;
        this.header = secondButton;
        this.chart = guideline;
        this.footer = image;
        this.detailView = avatar;
        this.valueText = valueText;
        this.titleText = titleText;
    }

    /**
     * Variant 3 puts the RecyclerView in titleText and the ProgressBar in detailView, so titleText
     * is typed View. valueText is a TextView in all three variants and keeps that narrower type.
     */
    public ChartDashboardBinding(CoordinatorLayout root, Button button, NestedScrollView scroll, FrameLayout frame,
            LinearLayout linear, ProgressBar progress, RecyclerView recycler, TextView valueText) {
        this.variant = 3;
        this.root = root;
        this.content = button;
        this.header = scroll;
        this.chart = frame;
        this.footer = linear;
        this.detailView = progress;
        this.titleText = recycler;
        this.valueText = valueText;
    }
}
