/*
 * Shows Rockport test results as a chart card at position 0, followed by one row per entry of
 * rockportData.tests. Both kinds of holder wrap a ScoreCardBinding: the header card builds one by
 * hand from the views of content_rockport_test, and the rows inflate one. Binding code therefore
 * casts the same fields to different view types depending on the holder. Each row prints the test
 * date and its rounded VO2max, and holds a legend table that a tap on the row opens or closes.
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
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.binding.items.DoubleHeaderRowBinding
import app.testdata.HeaderTestData
import app.support.DateUtils
import app.support.NumberFormatter
import androidx.viewbinding.ViewBindings

class RockportTestAdapter(
    val header: HeaderTestData,
    val rockportData: RockportTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 is the chart card, and getItemCount adds one for it.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_rockport_test, parent, false)
            // The layout root must be a LinearLayout; it is passed twice to ScoreCardBinding
            // below.
            val root = view as LinearLayout
            // Looks up each child view, reporting the first missing id
            var missingId = R.id.header_assistant
            val headerAssistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
            if (headerAssistant != null) {
                missingId = R.id.line_chart_rockport_test
                val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_rockport_test) as LineChartExt?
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
                                missingId = R.id.tv_legend_rockport_test
                                val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_rockport_test) as TextView?
                                if (legendText != null) {
                                    // Reached only when all six lookups found their view; the
                                    // field casts in onBindViewHolder depend on the order of these
                                    // constructor arguments.
                                    return LinearItemViewHolder(
                                        ScoreCardBinding(
                                            root, root, headerAssistant, lineChart, legendLayout,
                                            noDataText, titleText, legendText
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Any null lookup falls through to here, with missingId naming the view that was not
            // found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Every non-zero type is a test row, inflated from ScoreCardBinding into the RecyclerView
        // parent.
        return GenericRowViewHolder(
            ScoreCardBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
        )
    }

    /**
     * One chart card plus one row per test; an empty test list leaves only the card.
     */
    override fun getItemCount() = 1 + rockportData.tests.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // In the header card the binding's fields hold the views found in onCreateViewHolder, so
        // each cast here must match that view's class.
        if (holder is LinearItemViewHolder) {
            with(holder.binding) {
                (titleText as TextView).text = header.title
                val assistant = pb_diary_item_info_score_percentage as HeaderAssistant
                assistant.setOnClickLeftListener { header.listener.onConfirm() }
                assistant.setOnClickRightListener { header.listener.onDismiss() }
                // Empty header data hides the legend layout and the chart and shows actionText
                // instead; otherwise the chart gets lineChartData when it is present, and the
                // legend caption is set.
                if (header.isEmpty) {
                    (subtitleText as LinearLayout).visibility = View.GONE
                    (scoreText as LineChartExt).visibility = View.GONE
                    actionText.visibility = View.VISIBLE
                } else {
                    header.lineChartData?.let { (scoreText as LineChartExt).setLineData(it) }
                    (subscoreText as TextView).text =
                        holder.itemView.context.getString(R.string.txt_vo2max_rockport_test_legend)
                }
            }
        } else {
            holder as GenericRowViewHolder
            // Rows start at position 1, so position 1 binds tests[0].
            val test = rockportData.tests[position - 1]
            val legend = rockportData.legend
            val context = holder.itemView.context
            // The value line joins two strings with one space: the item label carrying the VO2max
            // after NumberFormatter.round with 2, then the unit string.
            with(holder.binding) {
                (titleText as TextView).text = DateUtils.formatLongDate(context, test.date)
                (subscoreText as TextView).text = String.format(
                    "%s %s",
                    context.getString(R.string.txt_vo2max_rockport_test_item, NumberFormatter.round(test.vo2max, 2)),
                    context.getString(R.string.unit_rockport_test)
                )

                // Rows are rebuilt on every bind, so a recycled holder shows only the rows of
                // the test now bound.
                val inflater = LayoutInflater.from(context)
                // In a row, subtitleText acts as the expand arrow and scoreText as the category
                // table, unlike in the header card.
                val arrow = subtitleText as ImageView
                val table = scoreText as LinearLayout
                table.removeAllViews()
                // The header row shows the categories label beside legend.identifiers[0], so the
                // legend needs at least one identifier.
                val headerRow = DoubleHeaderRowBinding.inflate(inflater)
                (headerRow.navHostFragment as TextView).text = context.getString(R.string.txt_categories)
                (headerRow.navView as TextView).text = legend.identifiers[0]
                table.addView(headerRow.rootView as LinearLayout)
                // Each legend category adds one row holding its key and value, in the map's
                // iteration order.
                for (category in legend.categories.entries) {
                    val row = ItemRowDoubleBinding.inflate(inflater)
                    (row.thirdView as TextView).text = category.key
                    (row.secondView as TextView).text = category.value
                    table.addView(row.requireLinearLayout())
                }

                // Expands or collapses the category table
                holder.itemView.setOnClickListener {
                    // Tapping flips the table between VISIBLE and GONE, and the arrow turns to 180
                    // degrees when the table is open and back to 0 when it is closed.
                    table.visibility = if (table.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    arrow.rotation = if (table.visibility == View.VISIBLE) 180f else 0f
                }
            }
        }
    }

}
