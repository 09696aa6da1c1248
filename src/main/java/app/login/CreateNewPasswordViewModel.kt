/*
 * Holds the password-change repository and the one-shot events that the createNewPassword
 * extension and its screen use.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.repository.NewPasswordRepository
import app.repository.SettingsRepository
import app.navigation.LoginDestination
import app.support.SingleLiveEvent

class CreateNewPasswordViewModel(
    val changePasswordRepository: NewPasswordRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Posts true or false once per createNewPassword attempt.
     */
    val passwordChanged = SingleLiveEvent<Boolean>()

    val navigationEvent = SingleLiveEvent<LoginDestination>()
}
