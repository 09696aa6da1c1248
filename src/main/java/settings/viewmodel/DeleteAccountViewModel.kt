/*
 * Exposes account deletion to the UI. deleteAccount launches DeleteAccountCoroutine in
 * viewModelScope, which runs the repository call on the IO dispatcher and resumes on the main
 * dispatcher before setting deleteAccountResult.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.settings.repository.DeleteAccountRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.launch

class DeleteAccountViewModel(val deleteAccountRepository: DeleteAccountRepository,
                             val settingsRepository: SettingsRepository): ViewModel()

{
    val deleteAccountResult = SingleLiveEvent<Boolean>()

    /** The outcome arrives through [deleteAccountResult]. */
    fun deleteAccount() {
        viewModelScope.launch { DeleteAccountCoroutine(this@DeleteAccountViewModel).execute() }
    }
}
