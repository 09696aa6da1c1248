/*
 * Shows a blood pressure test as a list: position 0 is a chart card with the header data and the
 * averages, and each later position is a card for one reading in bloodPressureTestData.values.
 * getItemViewType splits the list on position 0. onCreateViewHolder builds the chart binding by
 * hand with findRequiredViewById and inflates a ScoreCardBinding for the reading cards.
 * onBindViewHolder then fills each holder, choosing the branch by the holder's class and mapping
 * later positions to readings with an offset of one.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.DateUtils
import app.testdata.HeaderTestData
import app.ui.binding.ScoreCardBinding
import app.ui.binding.BloodPressureLegendBinding as FragmentPollDetailBinding
import app.ui.binding.ContentBloodPressureTestBinding as RoutineListBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo

/**
 * The adapter keeps no state besides these two values, and both are read again on every bind.
 */
class BloodPressureAdapter(
    val headerData: HeaderTestData,
    val bloodPressureTestData: BloodPressureInfo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type 0 means the chart card and type 1 a reading card; onCreateViewHolder depends on exactly
     * these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    /**
     * One chart row plus one row per reading: 3 values give a count of 4, and no values give 1, so
     * the chart card always shows.
     */
    override fun getItemCount() = bloodPressureTestData.values.size + 1

    /**
     * Each lookup goes through findRequiredViewById, which throws if an id is missing from the
     * layout, so the layout and this binding must change together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = inflater.inflate(R.layout.content_blood_pressure_test, parent, false)

            val binding = RoutineListBinding(
                headerAssistant = view.findRequiredViewById(R.id.header_assistant),
                lineChart = view.findRequiredViewById(R.id.line_chart_blood_pressure_test),
                lyLegend = view.findRequiredViewById<View>(R.id.ly_legend).let { legendView ->
                    FragmentPollDetailBinding(
                        rootView = legendView as LinearLayout,
                        leftBloodPressure = legendView.findRequiredViewById(R.id.left_blood_pressure),
                        lyColorDiastoticDataTest = legendView.findRequiredViewById(R.id.ly_color_diastotic_data_test),
                        lyColorPulseDataTest = legendView.findRequiredViewById(R.id.ly_color_pulse_data_test),
                        lyColorSystoticDataTest = legendView.findRequiredViewById(R.id.ly_color_systotic_data_test),
                        middleBloodPressure = legendView.findRequiredViewById(R.id.middle_blood_pressure),
                        rightBloodPressure = legendView.findRequiredViewById(R.id.right_blood_pressure),
                        tvDataDecorationTestLeftBottom = legendView.findRequiredViewById(R.id.tv_data_decoration_test_left_bottom),
                        tvDataDecorationTestLeftTop = legendView.findRequiredViewById(R.id.tv_data_decoration_test_left_top),
                        tvDataDecorationTestMiddleBottom = legendView.findRequiredViewById(R.id.tv_data_decoration_test_middle_bottom),
                        tvDataDecorationTestMiddleTop = legendView.findRequiredViewById(R.id.tv_data_decoration_test_middle_top),
                        tvDataDecorationTestRightBottom = legendView.findRequiredViewById(R.id.tv_data_decoration_test_right_bottom),
                        tvDataDecorationTestRightTop = legendView.findRequiredViewById(R.id.tv_data_decoration_test_right_top),
                        tvDiastoticValue = legendView.findRequiredViewById(R.id.tv_diastotic_value),
                        tvPulseValue = legendView.findRequiredViewById(R.id.tv_pulse_value),
                        tvSystoticValue = legendView.findRequiredViewById(R.id.tv_systotic_value),
                    )
                },
                tvHealthTestNotData = view.findRequiredViewById(R.id.tv_health_test_not_data),
                tvHealthTestTitle = view.findRequiredViewById(R.id.tv_health_test_title),
                rootView = view as LinearLayout,
            )

            // The layout root must be a LinearLayout, or the cast above throws before the holder
            // is built.
            ChartItemViewHolder(binding)
        } else {
            // Every type other than 0 gets a reading card built from ScoreCardBinding.
            val binding = ScoreCardBinding.inflate(
                LayoutInflater.from(parent.context), parent as RecyclerView
            )
            RelativeHolder(binding)
        }
    }

    /**
     * The branch is picked by the holder's class rather than by the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chartItemViewHolder = holder as? ChartItemViewHolder
        if (chartItemViewHolder != null) {
            with(chartItemViewHolder) {
                binding.tvHealthTestTitle.text = headerData.title
                binding.headerAssistant.setOnClickLeftListener(
                    BloodPressureHeaderLeftListener(headerData)
                )
                binding.headerAssistant.setOnClickRightListener(
                    BloodPressureHeaderRightListener(headerData)
                )

                // With no header data, the legend and chart are hidden and the no-data text is
                // shown in their place.
                if (headerData.isEmpty) {
                    binding.lyLegend.rootView.visibility = View.GONE
                    binding.lineChart.visibility = View.GONE
                    binding.tvHealthTestNotData.visibility = View.VISIBLE
                } else {
                    // A null lineChartData leaves whatever the chart already holds.
                    headerData.lineChartData?.let {
                        binding.lineChart.setLineData(it)
                    }
                    // The three averages are shown through toString, with no unit or formatting
                    // added here.
                    binding.lyLegend.tvSystoticValue.text =
                        bloodPressureTestData.averageSystoticPressure.toString()
                    binding.lyLegend.tvDiastoticValue.text =
                        bloodPressureTestData.averageDiastoticPressure.toString()
                    binding.lyLegend.tvPulseValue.text =
                        bloodPressureTestData.averagePulsePressure.toString()
                }
            }
        } else {
            // Any holder that is not a ChartItemViewHolder is taken to be a RelativeHolder, and
            // the cast throws otherwise.
            val viewHolder = holder as RelativeHolder
            // The offset skips the chart row: position 1 shows values[0], and position 4 shows
            // values[3].
            val item = bloodPressureTestData.values[position - 1]
            // tableData belongs to the whole test and not to the reading, so every reading card
            // gets the same rows.
            val tables = bloodPressureTestData.tableData
            with(viewHolder) {
                (binding.titleText as TextView).text =
                    DateUtils.formatLongDate(itemView.context, item.date)
                (binding.subscoreText as TextView).text =
                    itemView.context.getString(R.string.txt_fcr_label, item.fcr.toString())

                val inflater = LayoutInflater.from(itemView.context)
                // Rows from an earlier bind are cleared first, so a recycled card shows only the
                // rows of this bind.
                (binding.scoreText as LinearLayout).removeAllViews()
                // When tableData is null, the card keeps only its date and its fcr label, with no
                // header and no rows.
                if (tables != null) {
                    val rowHeader = inflater.inflate(
                        R.layout.item_row_triple_header, null
                    ) as FrameLayout
                    val tv1 = rowHeader.findRequiredViewById<TextView>(R.id.tv_column_header_1)
                    val tv2 = rowHeader.findRequiredViewById<TextView>(R.id.tv_column_header_2)
                    val tv3 = rowHeader.findRequiredViewById<TextView>(R.id.tv_column_header_3)

                    // headers needs at least three entries, or the indexing throws.
                    tv1.text = tables.headers[0]
                    tv2.text = tables.headers[1]
                    tv3.text = tables.headers[2]

                    binding.scoreText.addView(rowHeader)

                    // One data row per table column entry
                    for (column in tables.columns) {
                        // Each data row is inflated without a parent and added to scoreText after
                        // the header row, so rows keep the order of tables.columns.
                        val perimeterRow = inflater.inflate(
                            R.layout.item_row_triple_data, null, false
                        ) as LinearLayout
                        val column1 = perimeterRow.findRequiredViewById<TextView>(R.id.tv_column_1)
                        val column2 = perimeterRow.findRequiredViewById<TextView>(R.id.tv_column_2)
                        val column3 = perimeterRow.findRequiredViewById<TextView>(R.id.tv_column_3)

                        // Each column entry needs at least three values; a shorter list throws
                        // while the row is being filled.
                        column1.text = column.values[0]
                        column2.text = column.values[1]
                        column3.text = column.values[2]
                        binding.scoreText.addView(perimeterRow)
                    }
                }
                // Expands or collapses the reading's table, as the other test cards do.
                itemView.setOnClickListener { (binding.scoreText as View).run { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE } }
            }
        }
    }
}
