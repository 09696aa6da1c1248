package app.externalactivity

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cancelExternalActivityCoroutine(
    streamInt: Int,
    viewModel: ExternalActivityViewModel,
    taskId: Int,
    userId: Int,
) {
    // The repository call runs on the context given by Dispatchers.IO, then the result is published back
    // here.
    val resultQuery = withContext(Dispatchers.IO) {
        cancelExternalActivityResultCoroutine(streamInt, viewModel, taskId, userId)
    }

    // Only Success posts true; any other result posts false.
    viewModel.cancelResultLiveData.value = resultQuery is Resource.Success
}
