/*
 * Lists weighings under a header card that holds a line chart and a tab strip of
 * WeightDataDetailsType values. Position 0 is the header and each later position is one element of
 * weights, giving weights.size + 1 rows. The current type decides which measurement each row
 * shows. The tab strip is filled only when weights is non-empty, and it reports selections through
 * WeightTabSelectedListener, which stores the tab in selectedTab and forwards it to headerData's
 * listener. Both holders are built by hand and throw with the id of the first missing child view.
 * A row's delete button reports the weighing's index through listener, and removeAt then removes
 * that weighing from weights.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.support.NumberFormatter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.ui.chart.LineChartData
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.json.JSONException
import org.json.JSONObject
import app.support.DateUtils
import app.testdata.TabHeaderTestData
import app.ui.binding.ContentWeigingHistoryBinding as ExerciseElementBinding
import app.ui.binding.ItemInfoWeigingHistoryBinding as FeeAndCreditsTwoButtonsBinding
import androidx.viewbinding.ViewBindings

/**
 * weights is read by index for rows and changed by removeAt. type and chartData are vars read only
 * at bind time, so changing them affects rows and the header only when they are next bound.
 */
class WeightHistoryAdapter(
    val weights: ArrayList<WeightUnitData>,
    var type: WeightDataDetailsType,
    val headerData: TabHeaderTestData<Int>,
    var chartData: LineChartData?,
    val listener: IndexSelectListener,
    val regionalConfiguration: RegionalConfigurationDataSettings
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position of the last tab chosen in the header strip. Only WeightTabSelectedListener writes
     * it, and nothing in this adapter reads it.
     */
    var selectedTab: Int = 0

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header at position 0 and every other position is type 1, a weighing row.
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_weiging_history, parent, false)
            // The header layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            val layout = view as LinearLayout
            // id of the child view whose lookup is reported when it is missing
            var missingId = R.id.header_assistant
            val headerAssistant = ViewBindings.findChildViewById<View>(view, R.id.header_assistant) as HeaderAssistant?
            if (headerAssistant != null) {
                missingId = R.id.line_chart_weight_info
                val lineChart = ViewBindings.findChildViewById<View>(view, R.id.line_chart_weight_info) as LineChartExt?
                if (lineChart != null) {
                    missingId = R.id.tab_layout_tabs_fragment
                    val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_layout_tabs_fragment) as TabLayout?
                    if (tabLayout != null) {
                        missingId = R.id.tv_health_test_not_data
                        val noDataText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_not_data) as TextView?
                        if (noDataText != null) {
                            missingId = R.id.tv_health_test_title
                            val titleText = ViewBindings.findChildViewById<View>(view, R.id.tv_health_test_title) as TextView?
                            if (titleText != null) {
                                // The binding is made before tabs are added, so the tabs below go
                                // into the same TabLayout the binding holds. layout is passed as
                                // both of the first two arguments.
                                val binding = ExerciseElementBinding(layout, layout, headerAssistant, lineChart, tabLayout, noDataText, titleText, 2)
                                // With no weighings the strip gets no tabs and no listener, so
                                // nothing calls headerData's listener from it.
                                if (weights.isNotEmpty()) {
                                    // One tab is added per WeightDataDetailsType constant in
                                    // declaration order, so each tab's position equals that
                                    // constant's ordinal; selecting type.ordinal depends on this.
                                    WeightDataDetailsType.values().forEachIndexed { _, weightType ->
                                        tabLayout.newTab().apply {
                                            // The tab label is the string resource held in the
                                            // constant's resourceString.
                                            text = this.view.context.getString(weightType.resourceString)
                                        }.let {
                                            tabLayout.addTab(it)
                                        }
                                    }
                                    // The strip shows the tab whose values the list shows.
                                    tabLayout.getTabAt(type.ordinal)?.select()
                                    // Added after the initial selection, so neither the automatic
                                    // first-tab selection nor selecting type's tab reaches
                                    // onTabSelected.
                                    tabLayout.addOnTabSelectedListener(WeightTabSelectedListener(this))
                                }
                                // onBindViewHolder recognises the header holder by checking is
                                // LinearHolder.
                                return LinearHolder(binding)
                            }
                        }
                    }
                }
            }
            // Reached only when a header lookup returned null; missingId holds the id of that
            // view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_weiging_history, parent, false)
        // The row uses the same missingId pattern over five lookups. Its root is cast to
        // ConstraintLayout only after all five are found.
        var missingId = R.id.btn_info_weiging_history_delete
        val deleteButton = ViewBindings.findChildViewById<View>(view, R.id.btn_info_weiging_history_delete) as AppCompatImageView?
        if (deleteButton != null) {
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
            if (guideline != null) {
                missingId = R.id.tv_info_weiging_history_date
                val dateText = ViewBindings.findChildViewById<View>(view, R.id.tv_info_weiging_history_date) as TextView?
                if (dateText != null) {
                    missingId = R.id.tv_info_weiging_history_hour
                    val hourText = ViewBindings.findChildViewById<View>(view, R.id.tv_info_weiging_history_hour) as TextView?
                    if (hourText != null) {
                        missingId = R.id.tv_info_weiging_history_value
                        val valueText = ViewBindings.findChildViewById<View>(view, R.id.tv_info_weiging_history_value) as TextView?
                        if (valueText != null) {
                            val layout = view as ConstraintLayout
                            // FeeAndCreditsTwoButtonsBinding is the import alias for
                            // ItemInfoWeigingHistoryBinding.
                            return WeightItemViewHolder(FeeAndCreditsTwoButtonsBinding(layout, deleteButton, guideline, dateText, hourText, valueText))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinearHolder) {
            bindView(holder)
        } else {
            holder as WeightItemViewHolder
            // The index is shifted by one to step over the header, so position 1 shows weights[0].
            val item = weights[position - 1]
            holder.binding.apply {
                // The date and the time are both formatted from the weighing's dateScaleUTC.
                dateText.text = DateUtils.formatLongDate(holder.itemView.context, item.dateScaleUTC)
                hourText.text = DateUtils.formatTime(item.dateScaleUTC, "%s:%s", null)
                // The when covers every WeightDataDetailsType constant as an expression, so adding
                // a constant needs a new branch here. Each branch formats a different field of the
                // weighing: digit count 1, or 0 for VISCERAL_FAT. For example, a weight formatted
                // as "72.5" becomes "72.5 kg" when kilogramsText is "kg".
                valueText.text = when (type) {
                    // Basal metabolism uses the literal unit "Kcal" rather than a regional text.
                    WeightDataDetailsType.BASAL_METABOLISM -> "%s %s".format(NumberFormatter.round(item.tmd.toDouble(), 1), "Kcal")
                    WeightDataDetailsType.BODY_FAT -> holder.itemView.context.getString(R.string.txt_percentage_label_android, NumberFormatter.round(item.massFat.toDouble(), 1))
                    WeightDataDetailsType.BONE_MASS -> NumberFormatter.round(item.massBone.toDouble(), 1)
                    WeightDataDetailsType.IMC -> NumberFormatter.round(item.imc.toDouble(), 1)
                    WeightDataDetailsType.MUSCLE_MASS -> "%s %s".format(NumberFormatter.round(item.massMuscle.toDouble(), 1), regionalConfiguration.kilogramsText)
                    WeightDataDetailsType.WEIGHT -> "%s %s".format(NumberFormatter.round(item.weight.toDouble(), 1), regionalConfiguration.kilogramsText)
                    WeightDataDetailsType.PORCENTAGE_WATER -> holder.itemView.context.getString(R.string.txt_percentage_label_android, NumberFormatter.round(item.water.toDouble(), 1))
                    WeightDataDetailsType.VISCERAL_FAT -> NumberFormatter.round(item.adiposity.toDouble(), 0)
                    // Protein is not a field of its own: it is read from the "protein" key of the
                    // scaleJSON string. Invalid JSON or a missing or non-numeric key raises
                    // JSONException and shows 0.0 passed through the same rounding.
                    WeightDataDetailsType.PROTEIN -> try {
                        val scaleJSON: JSONObject = JSONObject(item.scaleJSON)
                        NumberFormatter.round(scaleJSON.getDouble("protein"), 1)
                    } catch (ignored: JSONException) {
                        NumberFormatter.round(0.0, 1)
                    }
                }
                // The delete button is shown only for weighing types 5 and 7; other types hide
                // it and drop its listener.
                if (item.weighingType == 5 || item.weighingType == 7) {
                    deleteButton.visibility = View.VISIBLE
                    // indexOf looks the weighing up by equality at click time instead of using the
                    // bound position. It returns the first equal entry, or -1 if no equal entry
                    // remains in weights.
                    deleteButton.setOnClickListener { listener.onSelect(weights.indexOf(item)) }
                } else {
                    deleteButton.visibility = View.GONE
                    // Holders are recycled, so a row last bound to type 5 or 7 would otherwise
                    // keep its old delete handler.
                    deleteButton.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Fills the header card: the title, the left and right assistant listeners built from
     * headerData with 1 and 2, then either the no-data state or a rebuilt chart.
     */
    private fun bindView(holder: LinearHolder) {
        holder.binding.apply {
            seriesNameText.setText(headerData.title)
            // The binding's deleteIcon is the HeaderAssistant that receives both click listeners.
            val headerAssistant = deleteIcon
            headerAssistant.setOnClickLeftListener(
                MeasurementsHeaderLeftListener(
                    headerData,
                    1
                )
            )
            headerAssistant.setOnClickRightListener(
                MeasurementsHeaderRightListener(
                    headerData,
                    2
                )
            )
            // With no data, contentsLayout is hidden and deleteText is shown in its place.
            if (headerData.isEmpty) {
                contentsLayout.visibility = View.GONE
                deleteText.visibility = View.VISIBLE
            } else {
                // contentsLayout is the chart view. Its values, data values and x-axis formatter
                // are wiped and the chart is cleared and redrawn before new data is set, so a
                // rebind after a type or chartData change does not mix in the previous series.
                val lineChart = contentsLayout
                lineChart.clearValues()
                lineChart.data?.clearValues()
                lineChart.xAxis.valueFormatter = null
                lineChart.notifyDataSetChanged()
                lineChart.clear()
                lineChart.invalidate()
                // If chartData is null, the chart stays empty after the clearing above.
                chartData?.let {
                    lineChart.setLineData(it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty weights list still shows the header by itself.
        return weights.size + 1
    }

    /** Drops the weighing at index (a row below the header) once the server has deleted it. */
    fun removeAt(index: Int) {
        // index counts within weights, one less than the adapter position. An index out of range
        // is ignored, and no notify call is made here, so the displayed rows change only after the
        // adapter is notified.
        if (index in weights.indices) weights.removeAt(index)
    }
}
