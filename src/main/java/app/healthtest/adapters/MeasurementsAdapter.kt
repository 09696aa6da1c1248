/*
 * Lists body measurements: position 0 is a chart card with one tab per body part, and each later
 * position is one reading from measurementsData.data. The tabs and their TabSelectedListener are
 * set up once, when the chart holder is created, and picking a tab passes the matching key to
 * headerData.listener. Binding fills the chart from lineData and writes each reading's date and
 * perimeter. The perimeter is shown with two decimals and divided by 2.54 when inchUnits is set.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.healthtest.viewmodel.MeasurementsCompleteData
import app.support.DateUtils
import app.testdata.TabHeaderTestData
import app.ui.binding.ItemInfoBasicDataBinding
import app.ui.binding.ContentMeasurementsTestBinding as ScreenBinding
import com.proyecto.zapopanalcubo.R

/**
 * measurementsData may be null, and then the list holds only the chart card.
 */
class MeasurementsAdapter(
    val unit: String,
    val inchUnits: Boolean,
    val headerData: TabHeaderTestData<Int>,
    val measurementsData: MeasurementsCompleteData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) =
        if (position == 0) 0 else 1

    /**
     * A null measurementsData or null data gives a count of 1; 5 readings give 6.
     */
    override fun getItemCount(): Int {
        val min = if (measurementsData?.data != null) measurementsData.data.size else 0
        return min + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.content_measurements_test, parent, false)
                val binding = ScreenBinding(
                    infoItemActual = view as LinearLayout,
                    infoItemHeader = view.findRequiredViewById(R.id.header_assistant),
                    lineChartMeasurementsInfo = view.findRequiredViewById(R.id.line_chart_measurements_info),
                    tabLayout = view.findRequiredViewById(R.id.tab_layout_tabs_fragment),
                    tvHealthTestNotData = view.findRequiredViewById(R.id.tv_health_test_not_data),
                    tvHealthTestTitle = view.findRequiredViewById(R.id.tv_health_test_title)
                )

                val tabLayout = binding.tabLayout
                LinearViewHolder(binding).also {
                    // Tabs and the listener are added only when readings exist, so an empty list
                    // shows a chart card with no tabs.
                    if (measurementsData?.data != null && measurementsData.data.isNotEmpty()) {
                        // The tab order follows keys, which TabSelectedListener indexes by tab
                        // position, and the tab whose key equals type starts selected.
                        measurementsData.keys?.let { _keys ->
                            for (key in _keys) {
                                // The body part on show is the selected tab, so the first part can be picked again.
                                tabLayout.addTab(
                                    tabLayout.newTab().setText(tabLayout.context.getString(key)), key == measurementsData.type
                                )
                            }
                        }
                        // Inside also, this is the adapter, and the listener is attached once per
                        // created chart holder rather than on every bind.
                        tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
                    }
                }
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemInfoBasicDataBinding.inflate(inflater, parent as RecyclerView)
                ContentViewHolder(binding)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the position, decides which branch runs.
        if (holder is LinearViewHolder) {
            with(holder) {
                itemBinding.tvHealthTestTitle.text = headerData.title
                itemBinding.infoItemHeader.setOnClickLeftListener(
                    MeasurementsHeaderLeftListener(headerData)
                )
                itemBinding.infoItemHeader.setOnClickRightListener(
                    MeasurementsHeaderRightListener(headerData)
                )

                if (headerData.isEmpty) {
                    itemBinding.lineChartMeasurementsInfo.visibility = View.GONE
                    itemBinding.tvHealthTestNotData.visibility = View.VISIBLE
                } else {
                    // The chart is cleared before new data is set, so a null lineData leaves it
                    // empty instead of stale.
                    itemBinding.lineChartMeasurementsInfo.clear()
                    if (measurementsData != null) {
                        measurementsData.lineData?.let { itemBinding.lineChartMeasurementsInfo.setLineData(it) }
                    }
                }
            }
        } else if (measurementsData != null && measurementsData.data != null) {
            val viewHolder = holder as ContentViewHolder
            // The offset skips the chart row: position 1 shows data[0].
            val item = measurementsData.data[position - 1]
            val unit = unit
            with(viewHolder) {
                binding.dateView.text = DateUtils.formatLongDate(
                    itemView.context, item.date
                )

                // A perimeter of 100 becomes "39.37" with inchUnits and "100.00" without; format
                // uses the default locale, so the decimal mark may be a comma.
                val perimetro = if (inchUnits) {
                    val inchValue: Double = item.perimeter.toDouble() / 2.54
                    "%.2f".format(inchValue)
                } else {
                    "%.2f".format(item.perimeter.toDouble())
                }

                // The formatted number and the unit are joined with one space.
                binding.valueView.text = String.format("%s %s", perimetro, unit)
                binding.unitView.text = itemView.context.getString(R.string.txt_perimeter_label)
            }
        }
    }
}
