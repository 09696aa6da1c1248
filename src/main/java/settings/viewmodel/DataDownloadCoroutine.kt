/*
 * Requests the member's data download on the IO dispatcher and reports a plain true or false
 * through the view model's downloadResult.
 */
package settings.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataDownloadCoroutine(private val viewModel: DataDownloadSettingsViewModel) {

    suspend fun execute() {
        val result = withContext(Dispatchers.IO) { DataDownloadCall(viewModel).invoke() }
        when (result) {
            is Resource.Success -> {
                viewModel.downloadResult.value = true
            }
            is Resource.Failure -> {
                viewModel.downloadResult.value = false
            }
        }
    }

    class DataDownloadCall(private val viewModel: DataDownloadSettingsViewModel) {
        suspend operator fun invoke(): Resource<Unit> =
                try { viewModel.dataDownloadSettingsRepositoryImpl.downloadMyData()
                    } catch (e: Exception) {
                        Resource.Failure(null, e)
                    }
    }
}
