package settings.viewmodel

import app.booking2.HubClient
import app.common.result.Resource
import googlefit.GoogleFitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs the member off: tells the server, then forgets the stored session and unlinks Google Fit. The outcome
 * goes to [MainSettingsViewModel.events]; on a failure the session is kept.
 */
class LogoutCoroutine(private val viewModel: MainSettingsViewModel) {

    /** Java callers pass the continuation: `new LogoutCoroutine(vm).invoke(continuation)`. */
    suspend operator fun invoke() {
        val repository = viewModel.logoutRepository
        val result = withContext(Dispatchers.IO) { repository.logout() }
        if (result is Resource.Success) {
            repository.clearAllPreferences()
            // The booking hub was connected with this member's session: the next member's screens build their own
            HubClient.instance = null
            GoogleFitManager.disconnect(repository.context)
        }
        viewModel.events.value = result is Resource.Success
    }

}
