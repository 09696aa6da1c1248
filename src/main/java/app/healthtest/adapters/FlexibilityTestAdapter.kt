/*
 * Shows a flexibility test as a chart card followed by one expandable card per test in
 * flexibilityData.tests. getItemViewType gives position 0 type 0, and onCreateViewHolder turns
 * that into a ChartViewHolder built from content_flexibility_test after six required views are
 * found. Every other position gets a UnitViewHolder that carries unit, gender and useInches.
 * onBindViewHolder fills the chart card from chartData. For the test cards it maps position n to
 * tests[n - 1], and each card gets its date, its distance and a category table taken from
 * flexibilityData.legend.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.items.DoubleHeaderRowBinding
import app.clicklisteners.MultiClickListener
import app.support.DateUtils
import utils.roundTo
import utils.toDecimalString
import app.testdata.HeaderTestData
import app.ui.binding.ItemRowDoubleBinding
import app.ui.binding.ScoreCardBinding
import binding.ChartDashboardBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import java.util.Locale

class FlexibilityTestAdapter(
    val unit: String,
    val gender: Int,
    val useInches: Boolean,
    val chartData: HeaderTestData,
    val flexibilityData : FlexibilityTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the first row is the chart; all later rows are test rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_flexibility_test, parent, false)
            val rootLayout = view as LinearLayout
            // Remembers which child view was looked up last, for the error message
            var missingId = R.id.header_assistant
            val headerAssistant = ViewBindings.findChildViewById<HeaderAssistant>(view, R.id.header_assistant)
            if (headerAssistant != null) {
                missingId = R.id.line_chart_flexibility_test
                val lineChart = ViewBindings.findChildViewById<LineChartExt>(view, R.id.line_chart_flexibility_test)
                if (lineChart != null) {
                    missingId = R.id.ly_legend
                    val legendLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ly_legend)
                    if (legendLayout != null) {
                        missingId = R.id.tv_health_test_not_data
                        val noDataView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_health_test_not_data)
                        if (noDataView != null) {
                            missingId = R.id.tv_health_test_title
                            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_health_test_title)
                            if (titleView != null) {
                                missingId = R.id.tv_legend_flexibility_test
                                val legendView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_legend_flexibility_test)
                                if (legendView != null) {
                                    // rootLayout is passed twice, once for each of the first two
                                    // constructor parameters.
                                    val binding = ChartDashboardBinding(rootLayout, rootLayout, headerAssistant, lineChart,
                                        legendLayout, noDataView, titleView, legendView)
                                    return ChartViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any view type other than 0 lands here. The cast assumes the parent is the RecyclerView
        // itself.
        return UnitViewHolder(unit, gender, useInches, ScoreCardBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
    }

    /**
     * The extra item is the chart card at position 0. With no tests the count is 1, and only the
     * chart shows.
     */
    override fun getItemCount(): Int = flexibilityData.tests.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ChartViewHolder){
            val viewBinding = holder.binding
            (viewBinding.titleText as TextView).text = chartData.title
            val headerAssistant = viewBinding.header as HeaderAssistant
            // Both header arrows get listeners built from the same chartData.
            headerAssistant.setOnClickLeftListener(BloodPressureHeaderLeftListener(chartData))
            headerAssistant.setOnClickRightListener(BloodPressureHeaderRightListener(chartData))
            val lineChart = viewBinding.chart
            // With no chart data, the no-data text is shown and the legend and chart are hidden.
            // The else branch does not set these back to visible.
            if (chartData.isEmpty) {
                viewBinding.valueText.visibility = View.VISIBLE
                (viewBinding.footer as LinearLayout).visibility = View.GONE
                (lineChart as LineChartExt).visibility = View.GONE
            } else {
                val lineData = chartData.lineChartData
                // A null lineChartData leaves the chart with whatever it held before, while the
                // legend text is still updated.
                if (lineData != null) {
                    (lineChart as LineChartExt).setLineData(lineData)
                }
                (viewBinding.detailView as TextView).text =
                    if (useInches) holder.itemView.context.getString(R.string.txt_inches_label)
                    else holder.itemView.context.getString(R.string.txt_centimeters_label)
            }
        } else {
            holder as UnitViewHolder
            // Position 1 reads tests[0], which accounts for the chart card at position 0.
            val value = flexibilityData.tests[position-1]
            val categories = flexibilityData.legend.categories
            val viewBinding = holder.binding
            (viewBinding.titleText as TextView).let {
                it.text = DateUtils.formatLongDate(holder.itemView.context, value.date)
            }
            // When holder.selected is true, centimeters are divided by 2.54. For example, 30 cm
            // gives about 11.81 before roundTo(2); otherwise the centimeter value is used as it
            // is.
            val distance = if(holder.selected) value.centimeters / 2.54
                else value.centimeters.toDouble()
            (viewBinding.subscoreText as TextView).text = holder.itemView.context.getString(
                R.string.txt_distance_flexibility,
                distance.roundTo(2).toDecimalString(),
                holder.unit
            )
            val context = holder.itemView.context
            val layoutInflater = LayoutInflater.from(context)
            val subtitle = viewBinding.subtitleText as ImageView
            val container = viewBinding.scoreText as LinearLayout
            // A fresh header row is inflated on every bind, labelled with the categories text and
            // a man label for gender 0 or a woman label for any other value.
            val containerBinding = DoubleHeaderRowBinding.inflate(layoutInflater)
            (containerBinding.navHostFragment as TextView).text = holder.itemView.context.getString(R.string.txt_categories)
            (containerBinding.navView as TextView).text =
                if(gender == 0){
                    holder.itemView.context.getString(R.string.txt_man_label)
                } else holder.itemView.context.getString(R.string.txt_woman_label)
            // Rows from an earlier bind are removed before the header and category rows are appended.
            container.removeAllViews()
            container.addView(containerBinding.rootView as LinearLayout)
            // One row per legend category, in the map's iteration order. Each key is lowercased in
            // the default locale and capitalized, so a key such as EXCELLENT shows as Excellent.
            categories.forEach {
                val rowBinding = ItemRowDoubleBinding.inflate(layoutInflater)
                (rowBinding.thirdView as TextView).text =  it.key.lowercase(Locale.getDefault()).capitalize()
                (rowBinding.secondView as TextView).text =  it.value
                container.addView(rowBinding.requireLinearLayout())
            }
            // Replaces any listener from an earlier bind, so it always refers to this bind's
            // container and subtitle image.
            holder.itemView.setOnClickListener(MultiClickListener(9, container, subtitle))
        }
    }
}
