/*
 * Signs a member in with credentials taken from a link, then picks the next onboarding step from
 * the accounts returned. The login call runs on the IO dispatcher, and the branches below run
 * after it returns. A single account is stored with its center and hands off to
 * getSettingsCoroutine. Several accounts go to the account selector, and none, or a failure, go to
 * login.
 */
package launch.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding.OnboardingStep
import app.common.result.Resource

internal suspend fun LaunchViewModel.autoLoginCoroutine(username: String, password: String) {
    val response = withContext(Dispatchers.IO) {
        loginRepository.autoLoginApp(username, password)
    }
    if (response is Resource.Success) {
        try {
            val accounts = response.data
            if (accounts.isEmpty()) {
                onboardingFragments.value = OnboardingStep.LOGIN
            } else if (accounts.size == 1) {
                val account: Account = accounts[0]
                loginRepository.saveLoginData(account)
                centersRepository.saveCenter(
                    CentersData(
                        account.centerId, account.centerName
                    )
                )
                // The settings load in a separate coroutine on viewModelScope, so this function
                // returns without waiting for them.
                viewModelScope.launch {
                    getSettingsCoroutine()
                }
            } else if (accounts.size > 1) {
                loginRepository.saveAccounts(accounts)
                onboardingFragments.value = OnboardingStep.SELECTOR_ACCOUNT
            }
        } catch (e: IndexOutOfBoundsException) {
            onboardingFragments.value = OnboardingStep.LOGIN
        }
    } else if (response is Resource.Failure) {
        onboardingFragments.value = OnboardingStep.LOGIN
    }
}
