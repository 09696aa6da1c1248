/*
 * Holds a LinearLayout root and the parts of a line-chart card: a HeaderAssistant, the
 * LineChartExt, a legend LinearLayout and three TextViews, all passed to the constructor.
 */
package app.binding.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class LineChartCardBinding implements ViewBinding {
    public final int variant;

    public final LinearLayout rootView;

    public final HeaderAssistant headerAssistant;

    public final LineChartExt lineChartExt;

    public final LinearLayout llLegend;

    public final TextView tvChartValue;

    public final TextView tvChartValueUnit;

    public final TextView tvChartsInfo;

    /**
     * Stores each reference as given with no null checks; the variant number is kept but does not
     * affect getRoot.
     */
    public LineChartCardBinding(LinearLayout rootView, HeaderAssistant headerAssistant,
            LineChartExt lineChartExt, LinearLayout llLegend, TextView tvChartValue,
            TextView tvChartValueUnit, TextView tvChartsInfo, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.headerAssistant = headerAssistant;
        this.lineChartExt = lineChartExt;
        this.llLegend = llLegend;
        this.tvChartValue = tvChartValue;
        this.tvChartValueUnit = tvChartValueUnit;
        this.tvChartsInfo = tvChartsInfo;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        LinearLayout rootView = this.rootView;
        // This switch has only a default branch, so rootView is returned for every variant.
        switch (variant) {
            default:
                return rootView;
        }
    }
}
