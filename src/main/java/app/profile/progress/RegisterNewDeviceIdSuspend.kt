/*
 * Registers this device with the fit sync repository on IO. On success it saves the current device
 * as the stored id and starts the sync service. On failure it does nothing.
 */
package app.profile.progress

import app.common.result.Resource
import com.zalnerix.health.services.SyncDataFitService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileProgressViewModel.registerNewDeviceIdSuspend() {
    val resultConnect = withContext(Dispatchers.IO) {
        syncDataFitRepository.registerDeviceId()
    }
    when (resultConnect) {
        is Resource.Success -> {
            syncDataFitRepository.apply {
                deviceIdPreference.value = currentDevice
            }
            SyncDataFitService.Launcher.start(context)
        }
        is Resource.Failure -> {
        }
    }
}
