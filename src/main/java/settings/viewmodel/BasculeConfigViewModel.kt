package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.health.BasculeConfigBuilder
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.launch

class BasculeConfigViewModel(
    val settingsRepository: SettingsRepository,
    val basculeConfigRepository: BasculeConfigBuilder,
) : ViewModel() {

    val basculeConfigResult: SingleLiveEvent<BasculeConfig> = SingleLiveEvent()
    val saveResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * True for any text other than exactly "cm", including an empty string.
     */
    fun isNotCentimeterUnit(): Boolean =
        settingsRepository.getRegionalConfiguration().centimetersText != "cm"

    /** The screen's activity-level choice as the stored level: the screen keeps the stored value as its index. */
    fun provideOptionTypeActivity(index: Int): Int = index

    /** The screen's gender choice as the stored gender (0 or 1, the same numbering). */
    fun provideOptionTypeGender(index: Int): Int = index

    /** Sends the stored scale profile with the chosen activity level and gender; saveResult tells whether it was kept. */
    fun saveConfig(activityLevel: Int, gender: Int) {
        val config = basculeConfigRepository.build().copy(activityLevel = activityLevel, gender = gender)
        viewModelScope.launch { basculeConfigSaveCoroutine(this@BasculeConfigViewModel, config) }
    }

}
