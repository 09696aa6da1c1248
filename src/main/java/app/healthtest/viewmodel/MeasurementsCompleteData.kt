/*
 * Groups a measurement type and key list with its data items and the chart drawn from them.
 */
package app.healthtest.viewmodel

import app.ui.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

data class MeasurementsCompleteData(
    var type: Int,
    var keys: List<Int>,
    val data: ArrayList<MeasurementsDataItem>,
    var lineData: LineChartData
)
