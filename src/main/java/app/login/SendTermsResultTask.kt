/*
 * Sends the user's notification choice and LOPD acceptance as two concurrent requests, stores
 * whether notifications ended up enabled, and posts the LOPD outcome to successState. The LOPD
 * call turns any Exception into Resource.Failure, while an exception escaping checkNotification
 * would cancel the whole scope.
 */
package app.login

import app.common.result.Resource
import app.common.getBaseUrl as baseUrl
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SendTermsResultTask(private val viewModel: TermsConditionsViewModel, private val notificationsEnabled: Boolean, private val lopdAccepted: Boolean) {
    suspend fun run() {
        coroutineScope {
            // Started even when notificationsEnabled is false; its result is then ignored and the
            // stored flag becomes false.
            val enableNotification = async { viewModel.notificationRepository.checkNotification(notificationsEnabled) }
            val acceptLopd = async {
                try {
                    val context = viewModel.acceptLopdRepository.context
                    // Members base URL plus an endpoint string formatted with the session user's
                    // id.
                    val url: String = baseUrl(context, R.string.url_base_members) +
                            context.getString(R.string.endpoint_post_accept_lopd, (viewModel.acceptLopdRepository.userSession.idUser))
                    val params = ParamsNotificationPushLopd(lopdAccepted)
                    viewModel.acceptLopdRepository.api.postLopdPush(url, params).await()
                    Resource.Success(Unit)
                } catch (e: Exception) {
                    Resource.Failure(null, e)
                }
            }
            val notificationResult = if (notificationsEnabled) {
                enableNotification.await() is Resource.Success
            } else {
                false
            }
            // Persist whether push notifications ended up enabled
            viewModel.notificationRepository.settingsPreferences.notificationsEnabled = notificationResult

            val lopdResult = acceptLopd.await()
            val successLopd = lopdResult is Resource.Success

            // A failed notification check does not affect successState.
            viewModel.successState.postValue(successLopd)
        }
    }
}
