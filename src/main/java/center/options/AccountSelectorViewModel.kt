package center.options

import accountselector.AccountSelectorRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.PreferencesStorage

class AccountSelectorViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository,
    val accountSelectorRepository: AccountSelectorRepository,
    val workoutPreferences: PreferencesStorage,
) : ViewModel() {

    /**
     * Immutable snapshot of the selector screen; each update replaces the whole state.
     */
    data class AccountSelectorState(
        val loading: Boolean = false,
        val accounts: List<Account> = emptyList(),
    )

    private val mutableState = MutableStateFlow(AccountSelectorState())
    val state = mutableState.asStateFlow()

    /**
     * On creation, shows loading, waits 300 ms, then loads accounts once on the view model scope.
     */
    init {
        viewModelScope.launch {
            // Publishing loading first lets the screen show progress during the delay and fetch.
            mutableState.value = AccountSelectorState(loading = true)
            delay(300)
            getAccounts()
        }
    }

    /**
     * Any non-success result yields an empty account list, and loading is cleared either way.
     */
    private suspend fun getAccounts() {
        // The repository call runs on the IO dispatcher; the state is written back on the calling
        // context.
        val result = withContext(Dispatchers.IO) {
            accountSelectorRepository.getAccountWithTokenList()
        }
        mutableState.value = AccountSelectorState(
            loading = false,
            accounts = if (result is Resource.Success) result.data else emptyList(),
        )
    }

    /** Switches the session to [account] and its centre and reloads the settings; [result] gets whether they loaded. */
    fun saveCenterSelected(account: Account, result: (Boolean) -> Unit) {
        loginRepository.saveLoginData(account)
        centersRepository.saveCenter(CentersData(account.centerId, account.centerName))
        viewModelScope.launch {
            val settings = withContext(Dispatchers.IO) { settingsRepository.fetchSettings() }
            if (settings is Resource.Success) settingsRepository.saveSettings(settings.data as SettingsData)
            result(settings is Resource.Success)
        }
    }
}
