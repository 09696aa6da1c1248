/*
 * Holds the state for manually registering a weight: a one-shot save outcome and whether to show
 * imperial units. The saving itself is in the saveData extension.
 */
package app.weighing

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.repository.health.ManualRegisterWeightRepository
import app.support.SingleLiveEvent

class ManualRegisterWeightViewModel(
    val settingsRepository: SettingsRepository,
    val manualRegisterWeightRepository: ManualRegisterWeightRepository
): ViewModel(){

    val saveResult = SingleLiveEvent<Boolean>()

    /**
     * Imperial is assumed whenever the regional centimeters label is anything other than "cm". It
     * is read once for each ViewModel.
     */
    private val imperialUnits: Boolean by lazy { settingsRepository.getRegionalConfiguration().centimetersText != "cm" }
    fun isImperial() = imperialUnits

}
