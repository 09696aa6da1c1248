package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

/**
 * Holds the three repositories for the health test screen; results emits once per event through
 * SingleLiveEvent.
 */
class HealthTestViewModel(
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository
): ViewModel() {

    val results = SingleLiveEvent<MyChatViewModel>()

}
