/*
 * Holds the repositories the Cooper test coroutines read from and the results event they publish
 * to. It also derives the unit system from the regional configuration.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

class CooperTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val results = SingleLiveEvent<IntervalSettings>()

    /**
     * Any centimeters label other than exactly "cm" counts as imperial.
     */
    fun isImperial(): Boolean =
        settingsRepository.getRegionalConfiguration().centimetersText != "cm"
}
