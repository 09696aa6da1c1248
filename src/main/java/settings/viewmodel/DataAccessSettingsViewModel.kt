/*
 * Holds the password-change flow for the data-access settings. changePassword rejects mismatched
 * new passwords itself and otherwise launches ChangePasswordCoroutine in viewModelScope, which
 * reports through changePasswordResult.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ChangePasswordRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.launch

class DataAccessSettingsViewModel(val changePasswordRepository: ChangePasswordRepository, val userRepository: UserRepository): ViewModel() {

    val changePasswordResult = SingleLiveEvent<Boolean>()
    /**
     * ChangePasswordCoroutine looks up this key in the server's JSON reply, and its value must be
     * the string "true" for success.
     */
    val resultKey: String = "resultado"

    /** A repeated password that differs from the new one fails without asking the server. */
    fun changePassword(oldPassword: String, newPassword: String, newPasswordRepeat: String) {
        if (newPassword != newPasswordRepeat) {
            changePasswordResult.value = false
            return
        }
        viewModelScope.launch { ChangePasswordCoroutine(this@DataAccessSettingsViewModel, oldPassword, newPassword).execute() }
    }
}
