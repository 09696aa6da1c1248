/*
 * Loads the member's settings on the IO dispatcher and turns the result into a single login
 * destination. On success the settings are saved first, and then the checks run in fixed priority:
 * temporary password, then unaccepted terms, then pending onboarding, else home. On failure, error
 * code 5317 leads to e-mail verification; any other code, or data that is not ErrorData, posts
 * null.
 */
package app.login

import app.navigation.LoginDestination
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AccountSelectorViewModel.getUserSettings() {
    viewModelScope.launch {
        val resultSettings = withContext(Dispatchers.IO) {
            settingsRepository.fetchSettings()
        }
        if (resultSettings is Resource.Success) {
            // The permission and personal-data checks below read from the repository after this
            // save.
            settingsRepository.saveSettings(resultSettings.data as SettingsData)
            // The first matching check wins, so a temporary password takes precedence even when
            // terms are also unaccepted.
            if (settingsRepository.getMemberPermission().isTemporalPassword) {
                navigationEvent.value = LoginDestination.CHANGE_PASSWORD
            } else if (settingsRepository.getPersonalData().terms.isAcceptedLOPD.not()) {
                navigationEvent.value = LoginDestination.TERMS_CONDITION
            } else if (settingsRepository.getMemberPermission().isAnsweredOnBoarding.not() && settingsRepository.getMemberPermission().isActiveOnBoarding) {
                navigationEvent.value = LoginDestination.INDUCTION
            } else {
                navigationEvent.value = LoginDestination.HOME
            }
        } else if (resultSettings is Resource.Failure) {
            try {
                // If data is null or of another type, this cast throws, and the catch below posts
                // null.
                val errorData = resultSettings.data as ErrorData
                // 5317: the account's e-mail still has to be verified
                if (errorData.code == 5317) {
                    navigationEvent.value = LoginDestination.VERIFY_EMAIL
                } else {
                    navigationEvent.value = null
                }
            } catch (e: Exception) {
                navigationEvent.value = null
            }
        }
    }
}
