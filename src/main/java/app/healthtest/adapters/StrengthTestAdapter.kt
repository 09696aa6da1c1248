/*
 * Shows strength test results as a header card with tabs and a chart, followed by one expandable
 * card per entry of strengthData.tests. Position 0 is view type 0, built from
 * content_strength_test into a RootItemViewHolder. When tests exist, the header also gets one tab
 * per entry of strengthData.types and a StrengthTabListener that reports the chosen tab to
 * headerData.listener. Every later position is a RelativeItemViewHolder bound to tests[position -
 * 1]. That card shows the date, weight and repetitions, plus a four-column table that opens and
 * closes on click. When useImperial is true, the weights pass through
 * NumberFormatter.toImperialWeight first.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.healthtest.viewmodel.StrengthTestResult as StrengthTestUiState
import app.support.DateUtils
import app.support.NumberFormatter
import app.testdata.TabHeaderTestData
import app.ui.binding.InfoRectanglesBinding as ContentStrengthTestBinding
import app.ui.binding.ScoreCardBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

class StrengthTestAdapter(
    val useImperial: Boolean,
    val unit: String,
    val headerData: TabHeaderTestData<String>,
    val strengthData: StrengthTestUiState?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null strengthData or a null tests list counts as zero tests, leaving only the header card.
     */
    override fun getItemCount(): Int = (strengthData?.tests?.size ?: 0) + 1

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    /**
     * The tabs are created here rather than in onBindViewHolder, so they are added once per header
     * holder and not again when it is rebound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_strength_test, parent, false)
                val rootLayout = view as LinearLayout
                // Remembers which child view was looked up last, for the error message
                var missingId = R.id.header_assistant
                val headerAssistant = ViewBindings.findChildViewById<HeaderAssistant>(view, R.id.header_assistant)
                if (headerAssistant != null) {
                    missingId = R.id.layout_graph
                    val graphLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_graph)
                    if (graphLayout != null) {
                        missingId = R.id.line_chart_strength_info
                        val lineChart = ViewBindings.findChildViewById<LineChartExt>(view, R.id.line_chart_strength_info)
                        if (lineChart != null) {
                            missingId = R.id.ly_legend
                            val legendLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ly_legend)
                            if (legendLayout != null) {
                                missingId = R.id.tab_layout_tabs_fragment
                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout_tabs_fragment)
                                if (tabLayout != null) {
                                    missingId = R.id.tv_health_test_not_data
                                    val noDataView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_health_test_not_data)
                                    if (noDataView != null) {
                                        missingId = R.id.tv_health_test_title
                                        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_health_test_title)
                                        if (titleView != null) {
                                            missingId = R.id.tv_legend_repetitions
                                            val repetitionsLegendView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_legend_repetitions)
                                            if (repetitionsLegendView != null) {
                                                missingId = R.id.tv_legend_weight
                                                val weightLegendView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_legend_weight)
                                                if (weightLegendView != null) {
                                                    val binding = ContentStrengthTestBinding(rootLayout, rootLayout,
                                                        headerAssistant, graphLayout, lineChart, legendLayout, tabLayout,
                                                        noDataView, titleView, repetitionsLegendView, weightLegendView)
                                                    // Tabs and the listener are added only when at least
                                                    // one test exists; a null or empty tests list leaves
                                                    // the tab layout empty.
                                                    if (strengthData?.tests?.isNotEmpty() == true) {
                                                        strengthData?.types?.forEach { header ->
                                                            val tab = tabLayout.newTab()
                                                            tab.setText(header)
                                                            // The group on show is the selected tab, so the first group can be picked again.
                                                            tabLayout.addTab(tab, header == strengthData?.type)
                                                        }
                                                        // The listener is added after the tabs, so selecting
                                                        // the current type while the tabs are added does not
                                                        // call headerData.listener.onValue.
                                                        tabLayout.addOnTabSelectedListener(StrengthTabListener(this))
                                                    }
                                                    return RootItemViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // The cast assumes the parent is the RecyclerView itself.
                RelativeItemViewHolder(
                    ScoreCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The header is recognised by holder type rather than by position.
            holder is RootItemViewHolder -> {
                val viewBinding = holder.binding
                viewBinding.middleLeft.text = headerData.title
                val headerAssistant = viewBinding.tv_energy as HeaderAssistant
                // The left and right header arrows call onConfirm and onDismiss on
                // headerData.listener. A new lambda replaces any earlier one on each bind.
                headerAssistant.setOnClickLeftListener { headerData.listener.onConfirm() }
                headerAssistant.setOnClickRightListener { headerData.listener.onDismiss() }
                val lineChart = viewBinding.tv_DailyUseRoutines
                // With no header data, the graph layout and chart are hidden and the no-data text
                // is shown. The else branch does not make them visible again.
                if (headerData.isEmpty) {
                    (viewBinding.weightDays as LinearLayout).visibility = View.GONE
                    (lineChart as LineChartExt).visibility = View.GONE
                    viewBinding.middleRight.visibility = View.VISIBLE
                } else {
                    val chart = lineChart as LineChartExt
                    // Resets the chart before new data is set
                    chart.fitScreen()
                    // The safe call skips clearing when the chart has no data yet, for example on
                    // the first bind.
                    chart.data?.clearValues()
                    chart.xAxis.valueFormatter = null
                    chart.notifyDataSetChanged()
                    chart.clear()
                    chart.invalidate()
                    val lineData = strengthData?.lineData
                    // A null lineData leaves the chart empty after the reset above, though the
                    // legend text is still set.
                    if (lineData != null) {
                        chart.setLineData(lineData)
                    }
                    // The legend text is built from the txt_weight_legend string with unit as its
                    // argument.
                    viewBinding.footer.text =
                        holder.itemView.context.getString(R.string.txt_weight_legend, unit)
                }
            }

            else -> {
                val items = strengthData?.tests
                // When tests is null nothing is bound. That case does not arise through
                // getItemCount, which then reports only the header.
                if (items != null) {
                    holder as RelativeItemViewHolder
                    // Position 1 reads items[0], which accounts for the header card at position 0.
                    val value = items[position - 1]
                    val viewBinding = holder.binding
                    (viewBinding.titleText as TextView).let {
                        it.text = DateUtils.formatLongDate(holder.itemView.context, value.dateTest)
                    }
                    val context = holder.itemView.context
                    // Only the displayed value is converted; value.weight itself is left
                    // unchanged. The result is rounded to two places by NumberFormatter.round.
                    val weight = if (useImperial) NumberFormatter.toImperialWeight(value.weight) else value.weight
                    (viewBinding.subscoreText as TextView).text = String.format("%s %s %s",
                        context.getString(R.string.txt_weight_label),
                        NumberFormatter.round(weight, 2),
                        unit
                    )
                    val repetitions =
                        holder.itemView.context.getString(R.string.txt_repetitions_label)
                    // The format fills %d with value.repetitions, giving for example the
                    // repetitions label followed by a space and 12.
                    viewBinding.actionText.text =
                        "%s %d".format(repetitions, value.repetitions)
                    val layoutInflater = LayoutInflater.from(context)
                    val expandIcon = viewBinding.subtitleText as ImageView
                    val container = viewBinding.scoreText as LinearLayout
                    // The container is cleared before the header and data rows are appended, so a
                    // recycled holder shows only the rows of the current item.
                    container.removeAllViews()
                    // The header row is inflated without a parent, so it is attached only through
                    // container.addView below.
                    val headerView = layoutInflater.inflate(R.layout.item_row_quad_header, null, false)
                    // Remembers which header view was looked up last, for the error message
                    var missingHeaderId = R.id.tv_column_header_1
                    val header1 = ViewBindings.findChildViewById<TextView>(headerView, R.id.tv_column_header_1)
                    if (header1 != null) {
                        missingHeaderId = R.id.tv_column_header_2
                        val header2 = ViewBindings.findChildViewById<TextView>(headerView, R.id.tv_column_header_2)
                        if (header2 != null) {
                            missingHeaderId = R.id.tv_column_header_3
                            val header3 = ViewBindings.findChildViewById<TextView>(headerView, R.id.tv_column_header_3)
                            if (header3 != null) {
                                missingHeaderId = R.id.tv_column_header_4
                                val header4 = ViewBindings.findChildViewById<TextView>(headerView, R.id.tv_column_header_4)
                                if (header4 != null) {
                                    val headerLayout = headerView as FrameLayout
                                    // The header text is set directly and is not passed through a
                                    // format call.
                                    header1.text = "%1RM"
                                    // Columns two and four both show the weight label followed by
                                    // unit.
                                    header2.text = String.format("%s %s",
                                        holder.itemView.context.getString(R.string.txt_weight),
                                        unit
                                    )
                                    header3.text =
                                        holder.itemView.context.getString(R.string.txt_repetitions_legend)
                                    header4.text =
                                        String.format("%s %s",
                                            holder.itemView.context.getString(R.string.txt_weight),
                                            unit
                                        )
                                    container.addView(headerLayout)

                                    // Each strength repetition adds one data row after the header.
                                    // An empty list leaves the table with only its header row.
                                    for (repetition in value.strengthRepetitions) {
                                        val rowView = layoutInflater.inflate(R.layout.item_row_quad_data, null, false)
                                        // Remembers which row view was looked up last, for the error message
                                        var missingRowId = R.id.tv_column_1
                                        val column1 = ViewBindings.findChildViewById<TextView>(rowView, R.id.tv_column_1)
                                        if (column1 != null) {
                                            missingRowId = R.id.tv_column_2
                                            val column2 = ViewBindings.findChildViewById<TextView>(rowView, R.id.tv_column_2)
                                            if (column2 != null) {
                                                missingRowId = R.id.tv_column_3
                                                val column3 = ViewBindings.findChildViewById<TextView>(rowView, R.id.tv_column_3)
                                                if (column3 != null) {
                                                    missingRowId = R.id.tv_column_4
                                                    val column4 = ViewBindings.findChildViewById<TextView>(rowView, R.id.tv_column_4)
                                                    if (column4 != null) {
                                                        val rowLayout = rowView as LinearLayout
                                                        column1.text = repetition.progress.toString()
                                                        var weightRM = repetition.weightRM
                                                        // The converted value is turned back into an Int
                                                        // with toInt, which drops any fraction. For example,
                                                        // a result of 44.9 shows as 44.
                                                        if (useImperial) weightRM = NumberFormatter.toImperialWeight(weightRM.toDouble()).toInt()
                                                        column2.text = weightRM.toString()
                                                        column3.text = repetition.repetition.toString()
                                                        var weightRepetition = repetition.weightRepetition
                                                        if (useImperial) weightRepetition = NumberFormatter.toImperialWeight(weightRepetition.toDouble()).toInt()
                                                        column4.text = weightRepetition.toString()
                                                        container.addView(rowLayout)
                                                        // A complete row moves on to the next repetition.
                                                        // Reaching the throw below means one of the four
                                                        // columns was not found in this row.
                                                        continue
                                                    }
                                                }
                                            }
                                        }
                                        throw NullPointerException("Missing required view with ID: " +
                                            rowView.resources.getResourceName(missingRowId))
                                    }
                                    // Each click flips the container between VISIBLE and GONE and
                                    // turns the icon to 180 degrees when the table is shown, or
                                    // back to 0 when it is hidden. A rebound holder keeps the
                                    // container's visibility from its earlier bind, because it is
                                    // not reset here.
                                    holder.itemView.setOnClickListener {
                                        container.visibility = if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                                        expandIcon.rotation = if (container.visibility == View.VISIBLE) 180f else 0f
                                    }
                                    // Returns only after the header and every data row have been
                                    // added, so the throw below runs only when a header column is
                                    // missing.
                                    return
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " +
                        headerView.resources.getResourceName(missingHeaderId))
                }
            }
        }
    }
}
