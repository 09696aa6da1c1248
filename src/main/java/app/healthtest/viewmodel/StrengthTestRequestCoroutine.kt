/*
 * Fetches all strength test items on the IO dispatcher and groups them by muscle group into the
 * view model's linkedMapData. It publishes the first group's name, all group names, that group's
 * items newest first and its chart. A failed fetch publishes null. So does an empty response,
 * which leaves no first group.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.result.Resource
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StrengthTestRequestCoroutine(
    private val viewModel: StrengthTestViewModel,
    private val context: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) {
            StrengthTestRequestFetchCoroutine(viewModel).run()
        }

        if (response is Resource.Success) {
            val datos = response.data
            // Cleared first so a repeated request does not append the same items to the groups
            // from the previous run.
            viewModel.linkedMapData.clear()

            datos.forEach { item ->
                val tipo = item.muscleGroupName
                if (viewModel.linkedMapData.containsKey(tipo)) viewModel.linkedMapData[tipo]?.add(item)
                else viewModel.linkedMapData[tipo] = arrayListOf(item)
            }
            try {
                // On an empty response, tipos[0] throws. The catch below turns that into a null
                // result.
                val tipos = viewModel.linkedMapData.keys.toList()
                val ll = viewModel.linkedMapData[tipos[0]]!!
                val tipo = tipos[0]
                val weightsSorted = ArrayList<StrengthTestDataItem>()
                weightsSorted.addAll(ll.sortedWith(StrengthTestRequestDescendingSorter()))
                // Sorted newest first because the chart builder keeps the first four entries.
                val chartSource = ll.sortedWith(StrengthTestRequestDescendingComparator())

                val graphData = withContext(scope.coroutineContext) {
                    StrengthTestChartBuilder(chartSource, viewModel, context).build()
                }

                viewModel.results.value = StrengthTestResult(tipo, tipos, weightsSorted, graphData)
            } catch (_: Exception) {
                viewModel.results.value = null
            }
        } else if (response is Resource.Failure) {
            viewModel.results.value = null
        }
    }
}
