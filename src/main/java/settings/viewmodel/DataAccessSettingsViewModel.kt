package settings.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ChangePasswordRepository
import app.support.SingleLiveEvent

class DataAccessSettingsViewModel(val changePasswordRepository: ChangePasswordRepository): ViewModel() {

    /**
     * Emits once per password-change attempt: true only when the server confirmed it.
     */
    val changePasswordResult = SingleLiveEvent<Boolean>()
    /**
     * JSON key read by ChangePasswordCoroutine to find the outcome in the response body.
     */
    val resultKey: String = "resultado"
}
