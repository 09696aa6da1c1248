/*
 * Keeps the saved account list and, when one is picked, stores it as the current login and centre,
 * then hands off to the getUserSettings extension. That extension reports the next login screen
 * through navigationEvent.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import app.navigation.LoginDestination
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.Account

class AccountSelectorViewModel(
    private val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    private val centersRepository: CentersRepository,
) : ViewModel() {

    /**
     * Written only by the getUserSettings extension; a null value there means no destination could
     * be chosen.
     */
    val navigationEvent = SingleLiveEvent<LoginDestination>()

    /**
     * Read from the repository once, on first access; accounts saved later do not appear in this
     * list.
     */
    val accounts by lazy {
        loginRepository.getSavedAccountList()
    }

    /** Signs in with the chosen account and its centre, then loads its settings to decide the next step. */
    fun addAccount(account: Account) {
        loginRepository.saveLoginData(account)
        // The centre is built from the account's own id and name, and is stored along with the
        // login data before the settings request starts.
        centersRepository.saveCenter(CentersData(account.centerId, account.centerName))
        getUserSettings()
    }
}
