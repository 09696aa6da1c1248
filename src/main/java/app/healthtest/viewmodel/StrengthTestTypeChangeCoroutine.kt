/*
 * Rebuilds the strength result for a chosen muscle group from items the caller passes in, with no
 * new fetch. It publishes the given type, the group names now in linkedMapData, the items newest
 * first and a freshly built chart.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StrengthTestTypeChangeCoroutine(
    private val type: String,
    private val viewModel: StrengthTestViewModel,
    private val data: ArrayList<StrengthTestDataItem>,
    private val context: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        // Reads the grouping left by the last successful request, since linkedMapData is not
        // rebuilt here.
        val tipos = viewModel.linkedMapData.keys.toList()
        val tipo = type
        val weightsSorted = ArrayList<StrengthTestDataItem>()
        weightsSorted.addAll(data.sortedWith(StrengthTestDescendingDateSorter()))
        // The chart builder takes the first four of this newest-first list.
        val chartSource = data.sortedWith(StrengthTestDescendingDateComparator())

        val graphData = withContext(scope.coroutineContext) {
            StrengthTestChartBuilder(chartSource, viewModel, context).build()
        }

        viewModel.results.value = StrengthTestResult(tipo, tipos, weightsSorted, graphData)
    }
}
