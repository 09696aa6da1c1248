/*
 * Builds a BasculeConfig from the personal data held by the settings repository, copying birth
 * date, height, gender and activity level into it.
 */
package app.repository.health

import android.content.Context
import app.preferences.PrefsStore
import app.repository.CentersRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig

class BasculeConfigBuilder(
    val context: Context,
    val centersRepository: CentersRepository,
    val basculeConfigPreferences: PrefsStore,
    val settingsRepository: SettingsRepository
) {

    fun build(): BasculeConfig {
        return BasculeConfig(
            birthDate = settingsRepository.getPersonalData().birthdate,
            height = settingsRepository.getPersonalData().height.toInt(),
            gender = settingsRepository.getPersonalData().gender,
            activityLevel = settingsRepository.getPersonalData().activityLevel
        )
    }
}
