/*
 * Runs the repository call in viewModelScope, so clearing the view model cancels it, and turns the
 * returned Resource into one-off events for the screen. Success sets only passwordChanged. Failure
 * sets passwordChanged and navigationEvent with the same message. Any other Resource case is
 * ignored.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.NewPasswordRepository
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.login.fragment.NavigationEvent
import com.zalnerix.login.fragment.PasswordState
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends the new password of a member who signed in with a temporary one.
 */
class ChangePasswordViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves both injections lazily on first access, so the repository is looked up when
     * changePassword first runs, and the Context only on a failure.
     */
    private val context: Context by inject()
    private val changePasswordRepository: NewPasswordRepository by inject()

    val passwordChanged = SingleLiveEvent<PasswordState>()
    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    fun changePassword(tempToken: String, pass: String) {
        viewModelScope.launch {
            when (val result = changePasswordRepository.changePassword(tempToken, pass)) {
                is Resource.Success -> passwordChanged.value = PasswordState.PasswordChangeSuccess
                is Resource.Failure -> {
                    // Falls back to the app's recovery-error text when the failure carries no
                    // error or its error has no message.
                    val message = result.error?.message ?: context.getString(R.string.error_recover_password)
                    passwordChanged.value = PasswordState.PasswordChangeError(message)
                    navigationEvent.value = NavigationEvent.ShowSnackMessage(message)
                }
                else -> Unit
            }
        }
    }
}
