package settings.viewmodel

import androidx.lifecycle.ViewModel
import app.preferences.PrefsStore
import app.preferences.VersionPreferences
import app.repository.LogoutRepositoryImpl
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

/** The settings menu: what it shows (version, the centre's options) and signing off. */
class MainSettingsViewModel(
    @JvmField val settingsRepository: SettingsRepository,
    val logoutRepository: LogoutRepositoryImpl,
    val appVersionPreference: VersionPreferences,
    val basculeConfigPreferences: PrefsStore
) : ViewModel() {

    /** The sign-off's outcome: true once the session is closed, false when the server refused it. */
    val events = SingleLiveEvent<Boolean>()
}
