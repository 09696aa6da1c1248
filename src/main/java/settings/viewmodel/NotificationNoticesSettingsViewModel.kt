/*
 * Shared state for CheckNotificationCoroutine and CheckWantPollsCoroutine, which use its
 * repositories and context and report through its two events.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.repository.NotificationNoticesSettingsRepository
import app.support.SingleLiveEvent
import polls.PollsRepository

class NotificationNoticesSettingsViewModel(
        val context: Context,
        val notificationNoticesSettingsRepository: NotificationNoticesSettingsRepository,
        val pollsRepositoryImpl: PollsRepository)
    : ViewModel() {

    val successEvent = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<String>()
    /**
     * CheckNotificationCoroutine saves this value on success, so set it before execute runs.
     */
    var notificationEnabled = false
}
