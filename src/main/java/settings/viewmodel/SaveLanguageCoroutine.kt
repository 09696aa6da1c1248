/*
 * Finds the id of the selected language in the loaded list and saves it on the IO dispatcher. On
 * success it refetches and stores the settings before reporting to saveResult.
 */
package settings.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveLanguageCoroutine(viewModel: ChangeLanguageViewModel) {
    val result = withContext(Dispatchers.IO) {
        val selectedLanguageCode = viewModel.selectedLanguageCode ?: ""
        // -1 when the selected code is not in the list
        var id = -1
        // With languages [es→1, en→2] and "en" selected, the loop stops at the first match and
        // sends 2. A null list leaves -1.
        viewModel.languages?.run {
            for (i in indices) {
                if (get(i).codeLanguage == selectedLanguageCode) {
                    id = get(i).idLanguage
                    break
                }
            }
        }
        viewModel.changeLanguageRepository.saveLanguages(id)
    }
    when (result) {
        is Resource.Success -> {
            val property = viewModel.settingsRepository.fetchSettings()
            when (property) {
                is Resource.Success -> {
                    // The cast throws if the fetched data is not a SettingsData.
                    viewModel.settingsRepository.saveSettings(property.data as SettingsData)
                }
                is Resource.Failure -> { /* Something went wrong */ }
            }
            viewModel.saveResult.value = true
        }
        is Resource.Failure -> viewModel.saveResult.value = false
    }
}
