package settings.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.DataDownloadSettingsRepository
import app.support.SingleLiveEvent

data class DataDownloadSettingsViewModel(val dataDownloadSettingsRepositoryImpl: DataDownloadSettingsRepository
) : ViewModel(){
    /**
     * Set once per download attempt; true on Success, false on Failure.
     */
    val downloadResult = SingleLiveEvent<Boolean>()
}
