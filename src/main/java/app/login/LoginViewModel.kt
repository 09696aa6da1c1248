/*
 * Holds the Android context and the three repositories used by the login functions in this
 * package. It also exposes two SingleLiveEvent outputs those functions write to: navigationEvent
 * for the next screen and errorMessage for text to show.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation.LoginDestination
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

/**
 * [ViewModel] de inicio de sesión
 * @property navigationEvent Los destinos de navegación
 */
internal class LoginViewModel(
    val context: Context,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository
) : ViewModel() {

    val navigationEvent = SingleLiveEvent<LoginDestination>()
    val errorMessage = SingleLiveEvent<String>()
}
