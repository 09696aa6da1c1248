/*
 * Fetches Cooper test data on the IO dispatcher, then builds its chart in the caller's scope
 * context. The data and chart are published together through the view model's results event. A
 * failure publishes null.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CooperTestRequestCoroutine(
    private val viewModel: CooperTestViewModel,
    private val context: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) { CooperTestFetchCoroutine(viewModel).run() }

        if (response is Resource.Success) {
            val testData = response.data

            val graphData = withContext(scope.coroutineContext) {
                CooperTestChartBuilder(testData, viewModel, context).build()
            }

            viewModel.results.value = IntervalSettings(testData, graphData)
        } else if (response is Resource.Failure) {
            viewModel.results.value = null
        }
    }
}
