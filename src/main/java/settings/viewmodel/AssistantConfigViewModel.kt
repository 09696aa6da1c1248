/*
 * Runs changeAssistantConfigCoroutine in the ViewModel's scope to check and apply an on/off choice
 * for the assistant. Observers read the Boolean outcome from assistantConfigResult.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.settings.repository.CheckPropertyPermissionRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.launch

class AssistantConfigViewModel(
    val settingsRepository: SettingsRepository,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository
) : ViewModel() {

    /**
     * True only when both the check and the settings update succeed.
     */
    val assistantConfigResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun changeAssistantConfig(enabled: Boolean) {
        viewModelScope.launch {
            changeAssistantConfigCoroutine(this@AssistantConfigViewModel, enabled)
        }
    }

}
