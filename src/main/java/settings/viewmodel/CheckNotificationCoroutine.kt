/*
 * Sends the notifications on/off choice to the server on the IO dispatcher and reports back
 * through the view model's events. On success it updates the local preference and fires
 * successEvent with an empty string. On failure it sets errorEvent to the text of
 * R.string.msg_remember_connection_status and leaves the preference as it was.
 */
package settings.viewmodel

import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckNotificationCoroutine(private val viewModel: NotificationNoticesSettingsViewModel,
                                 private val enabled: Boolean) {


    suspend fun execute() {
        val resource = withContext(Dispatchers.IO) { CheckNotificationCall(viewModel, enabled).invoke() }

        when (resource) {
            is Resource.Success -> {
                // Stores the view model's current flag in the local preferences
                viewModel.notificationNoticesSettingsRepository.settingsPreferences.notificationsEnabled = viewModel.notificationEnabled
                viewModel.successEvent.value = ""
            }
            is Resource.Failure -> {
                viewModel.errorEvent.value = viewModel.context.resources.getString(R.string.msg_remember_connection_status)
            }
        }
    }


    class CheckNotificationCall(private val viewModel: NotificationNoticesSettingsViewModel,
                                private val enabled: Boolean) {
        suspend operator fun invoke(): Resource<Unit> =
                viewModel.notificationNoticesSettingsRepository.checkNotification(enabled)
    }

}
