/*
 * Shows a VO2 test as a RecyclerView list: position 0 is a chart header card and every later
 * position is one entry of testData, so there are testData.size + 1 rows. getItemViewType gives
 * type 0 to the header and 1 to the rest. onCreateViewHolder turns that type into a
 * Vo2TestHeaderViewHolder or a Vo2ItemViewHolder, and onBindViewHolder fills each one according to
 * its holder class. The header binding is built by hand from content_vo2_test, checking each
 * required child view, and takes its title, click actions and chart data from header. Rows read
 * testData at position − 1 to step over the header.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.binding.items.LineChartCardBinding
import app.support.DateUtils
import app.support.NumberFormatter
import app.testdata.HeaderTestData
import app.ui.binding.ItemInfoBasicDataBinding
import androidx.viewbinding.ViewBindings

/**
 * header feeds the header card's title, listener, empty flag and chart data; testData is read by
 * index and size for the rows.
 */
class Vo2TestAdapter(
    val header: HeaderTestData,
    val testData: V02TestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Only the first position is the header. With three entries, position 0 gets type 0 and
        // positions 1 to 3 get type 1.
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            Vo2TestHeaderViewHolder(inflateHeaderBinding(parent))
        } else {
            // The parent is cast to RecyclerView, so this path only works when the adapter's
            // parent is a RecyclerView.
            Vo2ItemViewHolder(ItemInfoBasicDataBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
        }
    }

    /**
     * Looks up six child views one after another and sets missingId before each lookup. A null
     * result therefore leaves the id of the first absent view, and the binding is built only when
     * all six are found.
     */
    private fun inflateHeaderBinding(parent: ViewGroup): LineChartCardBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_vo2_test, parent, false)
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        val layout = view as LinearLayout
        // id of the child view whose lookup is reported when it is missing
        var missingId = R.id.header_assistant
        val headerAssistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
        if (headerAssistant != null) {
            missingId = R.id.line_chart_vO2_test
            val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_vO2_test) as LineChartExt?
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
                            missingId = R.id.tv_legend_vO2_test
                            val legendText = ViewBindings.findChildViewById<View>(view, R.id.tv_legend_vO2_test) as TextView?
                            if (legendText != null) {
                                return LineChartCardBinding(layout, headerAssistant, lineChart, legendLayout, noDataText, titleText, legendText, 1)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If header_assistant and the chart are found
        // but ly_legend is absent, the message names ly_legend.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vo2TestHeaderViewHolder) {
            holder.binding.apply {
                tvChartValueUnit.setText(header.title)
                // Left and right clicks on the header assistant go to the header listener's
                // onConfirm and onDismiss.
                headerAssistant.setOnClickLeftListener { header.listener.onConfirm() }
                headerAssistant.setOnClickRightListener { header.listener.onDismiss() }
                // With no data, the legend and chart are hidden and tvChartValue is shown.
                // Otherwise chart data is applied and tvChartsInfo shows the
                // millilitres-per-minute string.
                if (header.isEmpty) {
                    llLegend.visibility = View.GONE
                    lineChartExt.visibility = View.GONE
                    tvChartValue.visibility = View.VISIBLE
                } else {
                    // A null lineChartData leaves the chart untouched.
                    header.lineChartData?.let {
                        lineChartExt.setLineData(it)
                    }
                    tvChartsInfo.text = holder.itemView.context.getString(R.string.txt_milliliters_per_minute)
                }
            }
        } else {
            val itemHolder = (holder as Vo2ItemViewHolder)
            // The index is shifted by one to step over the header, so position 1 reads
            // testData[0].
            val item = testData[position - 1]
            itemHolder.binding.apply {
                dateView.text = DateUtils.formatLongDate(itemHolder.itemView.context, item.date)
                unitView.text = itemHolder.itemView.context.getString(R.string.txt_milliliters_per_minute_large)
                // The VO2 value is passed to NumberFormatter.round with 2 as the digit count.
                valueView.text = NumberFormatter.round(item.vo2, 2)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty testData still shows the header by itself.
        return testData.size + 1
    }

}
