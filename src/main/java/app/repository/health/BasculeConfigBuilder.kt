package app.repository.health

import android.content.Context
import app.preferences.PrefsStore
import app.repository.CentersRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig

class BasculeConfigBuilder(
    private val context: Context,
    private val centersRepository: CentersRepository,
    private val basculeConfigPreferences: PrefsStore,
    private val settingsRepository: SettingsRepository
) {

    fun build(): BasculeConfig {
        // Every field comes from settings(), read four times; height is truncated to Int, so 175.9
        // becomes 175.
        return BasculeConfig(
            birthDate = settingsRepository.settings().birthdate,
            height = settingsRepository.settings().height.toInt(),
            gender = settingsRepository.settings().gender,
            activityLevel = settingsRepository.settings().activityLevel
        )
    }
}
