/*
 * Backs the profile progress screen with three live data fields: the latest weight, the enabled
 * progress options and the fitness summary. Its three request methods start the matching suspend
 * extensions in viewModelScope, so the work is cancelled when the view model is cleared. Those
 * extensions and the fit callbacks live outside the class and reach its public repositories,
 * context and live data.
 */
package app.profile.progress

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.repository.CurrentWeightRepository
import app.repository.SettingsRepository
import app.repository.health.HealthGraphicsPermissionRepository
import app.repository.health.SyncDataFitRepository
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import kotlinx.coroutines.launch

class ProfileProgressViewModel(
    val context: Context,
    val currentWeightRepository: CurrentWeightRepository,
    val syncDataFitRepository: SyncDataFitRepository,
    @JvmField val settingsRepository: SettingsRepository,
    val healthGraphicsPermissionRepository: HealthGraphicsPermissionRepository
) :
    ViewModel() {
    val weightLiveData = MutableLiveData<CurrentWeightData>()
    val progressLiveData = MutableLiveData<ProgressProfileData>()
    /**
     * Written by both FitDataCallback and WeightCallback, and each copies the current value and
     * changes only its own fields.
     */
    val fitDataLiveData = MutableLiveData<AppFitData>()

    fun requestHealthOptions() {
        viewModelScope.launch { healthOptionsRequestSuspend() }
    }

    fun requestLastWeight() {
        viewModelScope.launch { lastWeightRequestSuspend() }
    }

    fun registerNewDeviceId() {
        viewModelScope.launch { registerNewDeviceIdSuspend() }
    }
}
