/*
 * Runs the assistant check and then, only if it succeeds, the settings update, both on the IO
 * dispatcher. The combined outcome goes to assistantConfigResult.
 */
package settings.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun changeAssistantConfigCoroutine(viewModel: AssistantConfigViewModel, enabled: Boolean) {
    val result = withContext(Dispatchers.IO) {
        viewModel.checkPropertyPermissionRepository.checkAssistantConfig(enabled)
    }

    // A failed check skips updateSettings entirely and reports false.
    when (result) {
        is Resource.Success -> {
            val property = withContext(Dispatchers.IO) {
                viewModel.settingsRepository.updateSettings()
            }
            viewModel.assistantConfigResult.value = property is Resource.Success
        }
        is Resource.Failure -> viewModel.assistantConfigResult.value = false
    }
}
