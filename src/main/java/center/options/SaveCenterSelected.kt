/*
 * Fetches settings on the IO dispatcher and saves them when the fetch succeeds, then clears every
 * workoutPreferences entry and reports true; on failure nothing is cleared and onResult is not
 * called.
 */
package center.options

import app.common.result.Resource
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCenterSelected(
    private val viewModel: AccountSelectorViewModel,
    private val onResult: (Boolean) -> Unit,
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.fetchSettings().also { if (it is Resource.Success) viewModel.settingsRepository.saveSettings(it.data as SettingsData) }
        }
        if (result is Resource.Success) {
            viewModel.workoutPreferences.sharedPreferences.edit().clear().apply()
            onResult.invoke(true)
        }
    }
}
