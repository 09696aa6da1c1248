package center.options

import accountselector.AccountSelectorRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.ContactDetailsCenterRepositoryImpl as ContactDetailsCenterRepository
import app.repository.ExternalAppRepository
import app.repository.LoginRepository
import app.repository.OptionsMenuRepositoryImpl as OptionsMenuRepository
import app.repository.SettingsRepository
import app.repository.VirtualRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.OptionsMenu
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainCenterViewModel(
    val settings: SettingsRepository,
    val loginRepository: LoginRepository,
    private val centerSelectedRepository: CentersRepository,
    val optionsMenuRepositoryImpl: OptionsMenuRepository,
    val contactDetailsCenterRepositoryImpl: ContactDetailsCenterRepository,
    val externalAppsRepository: ExternalAppRepository,
    val virtualRepository: VirtualRepository,
    private val accountSelectorRepository: AccountSelectorRepository,
) : ViewModel() {

    val optionsMenu = MutableLiveData<OptionsMenu>()
    val centerContacts = MutableLiveData<ArrayList<CenterContactData>>()
    val loadCompleted = SingleLiveEvent<Boolean>()
    val externalApp = SingleLiveEvent<ExternalApp>()
    val centerName = SingleLiveEvent<String>()
    /**
     * Set from the options and contacts requests and read together to decide when both have
     * finished.
     */
    val optionsFetched = AtomicBoolean(false)
    val contactsFetched = AtomicBoolean(false)
    /**
     * Holds the result of isDalvoTixEmpty, so true means there are no virtual classes.
     */
    var optionsLoaded = false

    fun requestCenterOptions() {
        viewModelScope.launch {
            val futureVirtuals = async { IsDalvoTixEmpty(this@MainCenterViewModel)() }
            // The suspend here means the options request below only starts after the virtual check
            // has returned.
            optionsLoaded = futureVirtuals.await()

            // A failed menu request leaves optionsMenu unchanged but still counts as fetched, so
            // the screen can finish loading.
            when (
                val result = withContext(Dispatchers.IO) {
                    optionsMenuRepositoryImpl.getOptionsMenu()
                }
            ) {
                is Resource.Success -> {
                    optionsMenu.value = (result.data)
                }

                is Resource.Failure -> {}
            }

            // check if the Info and options were already fetched
            optionsFetched.set(true)
            // The flag pair is a join with the contacts request: whichever of the two finishes
            // last sees both set and fires loadCompleted once.
            if (optionsFetched.get() && contactsFetched.get()) {
                loadCompleted.value = (true)
            }
        }
    }
}
