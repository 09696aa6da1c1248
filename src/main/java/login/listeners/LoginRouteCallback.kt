package login.listeners

import app.clicklisteners.ResultScreenFragment
import app.navigation.LoginDestination
import com.zalnerix.login.fragment.CreateNewPasswordFragment

/**
 * Sends the user to the next login step once the result screen is confirmed, based on the stored
 * settings.
 */
class LoginRouteCallback(private val fragment: CreateNewPasswordFragment) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        with(fragment.getViewModel()) {
            val hasToAcceptLegalTerms = settingsRepository.getSettings().terms.isAcceptedLOPD
            // Order matters: legal terms come first, then onboarding, and home only when neither
            // is pending.
            when {
                hasToAcceptLegalTerms.not() -> navigationEvent.postValue(LoginDestination.TERMS_CONDITION)
                // Induction is shown only when onboarding is active and not yet answered.
                settingsRepository.getOnBoardingState().isAnsweredOnBoarding.not()
                        && settingsRepository.getOnBoardingState().isActiveOnBoarding -> navigationEvent.postValue(LoginDestination.INDUCTION)
                else -> navigationEvent.postValue(LoginDestination.HOME)
            }
        }
    }
}
