/*
 * Holds the repositories that basculeConfigSaveCoroutine uses and the result streams it shares
 * with observers, and reports the regional length unit.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.repository.health.BasculeConfigBuilder
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig

class BasculeConfigViewModel(
    val settingsRepository: SettingsRepository,
    val basculeConfigRepository: BasculeConfigBuilder,
) : ViewModel() {

    val basculeConfigResult: SingleLiveEvent<BasculeConfig> = SingleLiveEvent()
    val saveResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Any text other than exactly "cm" counts as non-centimetre, so "CM" or "cm." returns true.
     */
    fun isNotCentimeterUnit(): Boolean =
        settingsRepository.getRegionalConfiguration().centimetersText != "cm"

}
