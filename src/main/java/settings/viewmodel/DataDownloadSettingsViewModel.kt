package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DataDownloadSettingsRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.launch

data class DataDownloadSettingsViewModel(val dataDownloadSettingsRepositoryImpl: DataDownloadSettingsRepository
) : ViewModel(){
    /**
     * Set once per download attempt; true on Success, false on Failure.
     */
    val downloadResult = SingleLiveEvent<Boolean>()

    /** Asks the server to mail the member their data; the outcome arrives through [downloadResult]. */
    fun getUserData() {
        viewModelScope.launch { DataDownloadCoroutine(this@DataDownloadSettingsViewModel).execute() }
    }
}
