/*
 * Exposes the settings and sign-up repositories to CheckEmailTask and SendNewEmailTask, which
 * report their outcomes through emailChecked and newEmailSent.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.signup.SignUpRepository
import app.support.SingleLiveEvent

class VerifyViewModel(val settingsRepository: SettingsRepository, val signUpRepository: SignUpRepository) : ViewModel() {

    val emailChecked = SingleLiveEvent<Boolean>()
    val newEmailSent = SingleLiveEvent<Boolean>()

}
