/*
 * Holds the views of a chart card layout: a LinearLayout root, three nested bindings, a chart
 * container and a title TextView. The constructor only stores the references it is given, and
 * getRoot returns the LinearLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ProductsShopRowBinding;
import binding.ToolbarCardBinding;

public final class ChartCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProductsShopRowBinding includeChartHeader;
    public final ToolbarCardBinding includeChartWidget;
    /**
     * Nested binding whose own getRoot chooses between a card root and a list-header root
     * according to its kind.
     */
    public final DiaryItemBinding includeToolbarSmall;
    public final LinearLayout llChart;
    public final TextView tvUserChartTitle;

    public ChartCardBinding(
            LinearLayout rootView,
            ProductsShopRowBinding includeChartHeader,
            ToolbarCardBinding includeChartWidget,
            DiaryItemBinding includeToolbarSmall,
            LinearLayout llChart,
            TextView tvUserChartTitle) {
        this.rootView = rootView;
        this.includeChartHeader = includeChartHeader;
        this.includeChartWidget = includeChartWidget;
        this.includeToolbarSmall = includeToolbarSmall;
        this.llChart = llChart;
        this.tvUserChartTitle = tvUserChartTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
