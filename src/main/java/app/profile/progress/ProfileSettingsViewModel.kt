package app.profile.progress

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

class ProfileSettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {

    /**
     * Each device id is delivered once per event.
     */
    val deviceIdEvent = SingleLiveEvent<String>()

}
