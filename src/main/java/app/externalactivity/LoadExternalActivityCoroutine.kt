/*
 * Fetches the schedule task on the IO dispatcher, then publishes it to the view model's schedule
 * event back in the caller's context.
 */
package app.externalactivity

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadExternalActivityCoroutine(viewModel: ExternalActivityViewModel, taskId: Int) {
    val resultQuery = withContext(Dispatchers.IO) {
        loadExternalActivityResultCoroutine(viewModel, taskId)
    }

    // A failure publishes null rather than leaving the event unset.
    when (resultQuery) {
        is Resource.Success -> viewModel.scheduleLiveData.value = resultQuery.data
        is Resource.Failure -> viewModel.scheduleLiveData.value = null
    }
}
