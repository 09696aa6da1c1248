package launch.viewmodel

import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingStep
import app.repository.CentersRepository
import repository.LoginRepository
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

class LaunchViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository,
    val logoutRepository: LogoutRepository
) : ViewModel() {

    /**
     * SingleLiveEvent carries the next onboarding step, which the coroutine extensions set after
     * login or settings load.
     */
    val onboardingFragments = SingleLiveEvent<OnboardingStep>()
    /**
     * Server error text shown to the user for login-time failures.
     */
    val errorMessages = SingleLiveEvent<String>()

}
