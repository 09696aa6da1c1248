/*
 * Fetches settings on the IO dispatcher and reports through emailChecked whether the fetch
 * succeeded. On success it saves the fetched data as SettingsData before posting true.
 */
package app.login

import app.common.result.Resource
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckEmailTask(private val viewModel: VerifyViewModel) {

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.fetchSettings()
        }
        if (response is Resource.Success<*>) {
            viewModel.settingsRepository.saveSettings((response.data) as SettingsData)
            viewModel.emailChecked.postValue(true)
        } else if(response is Resource.Failure) {
            viewModel.emailChecked.postValue(false)
        }
    }
}
