/*
 * Exposes the settings repository and a one-shot String event for results.
 */
package app.qr.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

class SettingsViewModel(val settingsRepository: SettingsRepository): ViewModel() {

    val settingsResult = SingleLiveEvent<String>()
}
