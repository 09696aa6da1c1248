/*
 * Shows Cooper test results as one list: position 0 is a chart card built from the header data,
 * and each later position is one entry of cooperData.tests. getItemViewType separates the two
 * kinds, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it, so position
 * n shows tests[n - 1]. Distances appear in miles or meters according to useMiles, with unit as
 * the printed label. Each test row carries a collapsible table of the legend categories, which a
 * tap on the row opens or closes.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding
import app.ui.binding.ScoreCardBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.binding.items.DoubleHeaderRowBinding
import app.binding.items.LineChartCardBinding
import app.testdata.HeaderTestData
import app.support.DateUtils
import app.support.NumberFormatter
import androidx.viewbinding.ViewBindings

class CooperTestAdapter(
    val header: HeaderTestData,
    val cooperData: CooperTestData,
    val useMiles: Boolean,
    val unit: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the first position is the header card and every other position is a test row, which is
     * why getItemCount adds one.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.content_cooper_test, parent, false)
            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            val root = view as LinearLayout
            // Looks up each child view, reporting the first missing id
            var missingId = R.id.header_assistant
            val headerAssistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
            if (headerAssistant != null) {
                missingId = R.id.line_chart_cooper_test
                val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_cooper_test) as LineChartExt?
                if (lineChart != null) {
                    missingId = R.id.ly_legend
                    val legendLayout = ViewBindings.findChildViewById<View>(view, R.id.ly_legend) as LinearLayout?
                    if (legendLayout != null) {
                        missingId = R.id.tv_health_test_not_data
                        val noDataText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_not_data) as TextView?
                        if (noDataText != null) {
                            missingId = R.id.tv_health_test_title
                            val titleText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_title) as TextView?
                            if (titleText != null) {
                                missingId = R.id.tv_legend_cooper_test
                                val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_cooper_test) as TextView?
                                if (legendText != null) {
                                    // Reached only when all six child lookups found their view.
                                    return LineChartCardViewHolder(
                                        LineChartCardBinding(
                                            root, headerAssistant, lineChart, legendLayout,
                                            noDataText, titleText, legendText, 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Any null lookup falls through to here with missingId still holding the id that
            // failed, and getResourceName turns that id into a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Every non-zero view type gets a test row; the holder keeps useMiles and unit, and the
        // row binding reads them from the holder.
        return CooperItemViewHolder(
            useMiles,
            unit,
            ScoreCardBinding.inflate(inflater, parent as RecyclerView)
        )
    }

    /**
     * One header card plus one row per test; with no tests the list holds only the header.
     */
    override fun getItemCount() = 1 + cooperData.tests.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header card: sets the title, wires both header buttons to the header listener's confirm
        // and dismiss, then shows either the empty state or the chart.
        if (holder is LineChartCardViewHolder) {
            with(holder.binding) {
                tvChartValueUnit.text = header.title
                headerAssistant.setOnClickLeftListener { header.listener.onConfirm() }
                headerAssistant.setOnClickRightListener { header.listener.onDismiss() }
                // In the empty case the legend and chart are hidden and the no-data view is shown
                // in their place.
                if (header.isEmpty) {
                    llLegend.visibility = View.GONE
                    lineChartExt.visibility = View.GONE
                    tvChartValue.visibility = View.VISIBLE
                } else {
                    // The chart is filled only when lineChartData is non-null, and the caption
                    // picks the miles or meters label from useMiles.
                    header.lineChartData?.let { lineChartExt.setLineData(it) }
                    tvChartsInfo.text = if (useMiles) holder.itemView.context.getString(R.string.txt_miles_label)
                    else holder.itemView.context.getString(R.string.txt_meters_label)
                }
            }
        } else {
            holder as CooperItemViewHolder
            // Position 0 is the header, so test rows are offset by one: position 3 binds tests[2].
            val test = cooperData.tests[position - 1]
            val legend = cooperData.legend
            val context = holder.itemView.context
            // The distance starts in meters: with useMiles, 2400 meters becomes 2400 / 1000 *
            // 0.621371 ≈ 1.491 miles, and without it the value stays 2400.0. Either value goes
            // through NumberFormatter.round with 2 and is then formatted into the string together
            // with the holder's unit.
            with(holder.binding) {
                (titleText as TextView).text = DateUtils.formatLongDate(context, test.date)
                (subscoreText as TextView).text = context.getString(
                    R.string.txt_distance_flexibility,
                    NumberFormatter.round(
                        if (holder.useMiles) test.meters / 1000.0 * 0.621371 else test.meters.toDouble(),
                        2
                    ),
                    holder.unit
                )

                // Rows are rebuilt on every bind, so a recycled holder first drops the rows it
                // already had.
                val inflater = LayoutInflater.from(context)
                // scoreText must be a LinearLayout here, because it serves as the table that the
                // category rows are added to.
                val table = scoreText as LinearLayout
                table.removeAllViews()
                // The table's header row pairs a categories label with the first legend
                // identifier, so legend.identifiers needs at least one entry or the indexing
                // throws.
                val headerRow = DoubleHeaderRowBinding.inflate(inflater)
                (headerRow.navHostFragment as TextView).text = context.getString(R.string.txt_categories)
                (headerRow.navView as TextView).text = legend.identifiers[0]
                table.addView(headerRow.rootView as LinearLayout)
                // Adds one row per legend category, key on one side and value on the other, in the
                // map's iteration order; toList copies the entries first.
                for (category in legend.categories.entries.toList()) {
                    val row = ItemRowDoubleBinding.inflate(inflater)
                    (row.thirdView as TextView).text = category.key
                    (row.secondView as TextView).text = category.value
                    table.addView(row.requireLinearLayout())
                }

                // Expands or collapses the category table
                holder.itemView.setOnClickListener {
                    // Visibility flips between VISIBLE and GONE, and the arrow turns to 180
                    // degrees when the table is open and back to 0 when it is closed; the listener
                    // captures this bind's table.
                    table.visibility = if (table.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    (holder.binding.subtitleText as ImageView).rotation =
                        if (table.visibility == View.VISIBLE) 180f else 0f
                }
            }
        }
    }
}
