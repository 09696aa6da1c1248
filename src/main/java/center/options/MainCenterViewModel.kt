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
    val centerSelectedRepository: CentersRepository,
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

    /** The options menu's repository under the name the centre tab reads it by. */
    val optionsMenuRepository: OptionsMenuRepository
        get() = optionsMenuRepositoryImpl

    fun getAccSelectorRepository(): AccountSelectorRepository = accountSelectorRepository

    /** The options this app can open; the tab drops any other option the centre's menu lists. */
    fun getActiveOptionIds(): IntArray = SUPPORTED_OPTIONS

    fun isActiveRewards(): Boolean = settings.getRewardsSetting().isActiveRewards

    fun isTutorialDone(): Boolean = settings.getRewardsSetting().isTutorialDone

    /** The loyalty option is offered where the centre's permissions turn loyalty on. */
    fun isActiveLoyalty(): Boolean = settings.getCenterSettingAndPermission().centerPermission.isActiveLoyalty

    /** True when the centre has no virtual classes, so their option (1) is dropped. */
    fun optionsLoaded(): Boolean = optionsLoaded

    /** Loads the schema of the external app behind an option; the outcome arrives in externalApp. */
    fun getButtonsAction(endpoint: String) {
        viewModelScope.launch { ActionClickExternalApp(this@MainCenterViewModel, endpoint)() }
    }

    /** Marks the screen's loading finished (nothing else to wait for). */
    fun doLoadComplete() {
        loadCompleted.value = true
    }

    /** Starts a new load of the centre's options; the contacts load is joined to it by the fetched flags. */
    fun onCenterTap() {
        optionsFetched.set(false)
        requestCenterOptions()
    }

    fun onContactsTap() {
        contactsFetched.set(false)
        viewModelScope.launch { RequestCenterContact(this@MainCenterViewModel)() }
    }

    companion object {
        private val SUPPORTED_OPTIONS = intArrayOf(-1, 1, 2, 3, 5, 8, 9, 10, 12, 14, 15, 16, 17, 18)
    }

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
