/*
 * Decides the next login step when the result screen is confirmed, reading stored settings and
 * posting the choice to the view model's navigationEvent. Terms come first, then onboarding, then
 * home. postValue lets this run off the main thread.
 */
package login.listeners

import app.clicklisteners.ResultScreenFragment
import app.navigation.LoginDestination
import app.login.CreateNewPasswordViewModel

class LoginRouteCallback(private val viewModel: CreateNewPasswordViewModel) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        with(viewModel) {
            // A false value routes to TERMS_CONDITION before any onboarding check.
            val hasToAcceptLegalTerms = settingsRepository.getPersonalData().terms.isAcceptedLOPD
            when {
                hasToAcceptLegalTerms.not() -> navigationEvent.postValue(LoginDestination.TERMS_CONDITION)
                // INDUCTION is chosen only when onboarding is active and not yet answered. Either
                // condition failing falls through to HOME.
                settingsRepository.getMemberPermission().isAnsweredOnBoarding.not()
                        && settingsRepository.getMemberPermission().isActiveOnBoarding -> navigationEvent.postValue(LoginDestination.INDUCTION)
                else -> navigationEvent.postValue(LoginDestination.HOME)
            }
        }
    }
}
