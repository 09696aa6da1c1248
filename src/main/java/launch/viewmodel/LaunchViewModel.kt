package launch.viewmodel

import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingStep
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepositoryImpl
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class LaunchViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository,
    val logoutRepository: LogoutRepositoryImpl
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

    /**
     * Where the app goes from the launch screen: with no member signed in, an external app's link
     * that carries the member's e-mail and password signs in with them; a stored session reloads
     * the settings, which say where the member goes next; otherwise the member signs in.
     */
    fun checkLogin(context: Context, data: Uri?) {
        val email = data?.getQueryParameter("email")
        val password = data?.getQueryParameter("password")
        if (!email.isNullOrBlank() && !password.isNullOrBlank() && loginRepository.getStoredToken().isEmpty()) {
            viewModelScope.launch { autoLoginCoroutine(email, password) }
        } else if (loginRepository.getStoredToken().isNotEmpty() && centersRepository.getCenterId() != 0) {
            viewModelScope.launch { getSettingsCoroutine() }
        } else {
            onboardingFragments.value = OnboardingStep.LOGIN
        }
    }

}
