/*
 * Saves a BasculeConfig off the main thread, then stores and publishes whether that save
 * succeeded.
 */
package settings.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun basculeConfigSaveCoroutine(viewModel: BasculeConfigViewModel, data: BasculeConfig) {
    val result = withContext(Dispatchers.IO) {
        viewModel.settingsRepository.saveBasculeConfig(data)
    }
    val success = result is Resource.Success
    viewModel.basculeConfigRepository.basculeConfigPreferences.apply {
        // Editor.apply writes asynchronously, so the stored flag may not be on disk yet when
        // saveResult fires.
        sharedPreferences.edit().putBoolean(this.key, success).apply()
    }
    viewModel.saveResult.value = success
}
