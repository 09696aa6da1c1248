/*
 * Sends the member's choice about receiving polls to the server through the polls repository, on
 * the IO dispatcher. The wantPolls preference is written only after the server call succeeds. A
 * failure leaves the stored choice unchanged and sets errorEvent instead.
 */
package settings.viewmodel

import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckWantPollsCoroutine(private val viewModel: NotificationNoticesSettingsViewModel,
                              private val wantPolls: Boolean) {


    suspend fun execute() {
        val resource = withContext(Dispatchers.IO) { CheckWantPollsCall(viewModel, wantPolls).invoke() }

        when (resource) {
            is Resource.Success -> {
                viewModel.pollsRepositoryImpl.settingsPreferences.wantPolls = wantPolls
                // Events are set through value rather than posted, so execute must resume on the
                // main thread.
                viewModel.successEvent.value = ""
            }

            is Resource.Failure -> {
                viewModel.errorEvent.value = viewModel.context.resources.getString(R.string.msg_remember_connection_status)
            }
        }
    }


    class CheckWantPollsCall(private val viewModel: NotificationNoticesSettingsViewModel,
                                private val wantPolls: Boolean) {
        suspend operator fun invoke(): Resource<Unit> =
                viewModel.pollsRepositoryImpl.changeWantPolls(wantPolls)
    }

}
