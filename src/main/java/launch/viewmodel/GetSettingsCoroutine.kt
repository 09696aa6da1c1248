/*
 * Fetches the settings on the IO dispatcher and turns the result into the next onboarding step. On
 * success the settings are saved before the checks, which query settingsRepository. A temporary
 * password outranks unaccepted LOPD terms, which in turn outrank a pending active onboarding. On
 * failure, the error code picks either a message or a step.
 */
package launch.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.onboarding.OnboardingStep
import app.common.result.Resource

internal suspend fun LaunchViewModel.getSettingsCoroutine() {
    val response = withContext(Dispatchers.IO) {
        settingsRepository.fetchSettings()
    }
    if (response is Resource.Success) {
        settingsRepository.saveSettings(response.data as SettingsData)
        if (settingsRepository.getMemberPermission().isTemporalPassword) {
            onboardingFragments.value = OnboardingStep.PASSWORD
        } else if (!settingsRepository.getPersonalData().terms.isAcceptedLOPD) {
            onboardingFragments.value = OnboardingStep.TERMS_CONDITIONS
        } else if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding
            && settingsRepository.getMemberPermission().isActiveOnBoarding
        ) {
            onboardingFragments.value = OnboardingStep.INDUCTION
        } else {
            onboardingFragments.value = OnboardingStep.HOME
        }
    } else if (response is Resource.Failure) {
        try {
            val errorData = response.data as ErrorData
            // Codes 10 and 1125 only post the error message and leave the current step unchanged.
            if (errorData.code == 10 || errorData.code == 1125) {
                errorMessages.value = errorData.message
            } else if (errorData.code == 5317) {
                onboardingFragments.value = OnboardingStep.VERIFY_EMAIl
            } else {
                onboardingFragments.value = OnboardingStep.LOGIN
            }
        } catch (e: Exception) {
            onboardingFragments.value = OnboardingStep.LOGIN
        }
    }
}
