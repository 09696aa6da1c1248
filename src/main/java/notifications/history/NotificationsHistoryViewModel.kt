/*
 * Loads notification history a page at a time on the IO dispatcher and merges each page into a map
 * keyed by send date. It then publishes one flat list in which each date string is followed by
 * that date's notifications, with dates and notifications both sorted descending. Marking
 * everything read clears the map and reloads from offset zero, with a limit that covers all rows
 * loaded so far. A successful load or mark can then refresh settings to update the pending-push
 * flag. Results go out through single-shot live events.
 */
package notifications.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.notifications.PushNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notifications.NotificationsHistoryRepository
import app.notifications.history.ShowMoreState
import app.repository.SettingsRepository
import app.common.result.Resource
import app.support.SingleLiveEvent

class NotificationsHistoryViewModel(
    val settingsRepository: SettingsRepository,
    private val notificationsHistoryRepository: NotificationsHistoryRepository
) : ViewModel() {

    val pageSize = 50

    /**
     * Used as the page argument when no offset is given, and added to pageSize on the mark-all
     * reload. For example, 30 gives a limit of 80.
     */
    var extraItemCount = 0
    val notificationsList = SingleLiveEvent<ArrayList<Any>>()
    val showMoreState = SingleLiveEvent<ShowMoreState>()
    val pushPendingState = SingleLiveEvent<Boolean>()
    /**
     * Grows across calls. Each date's set drops any notification equal to one already held, so
     * overlapping pages add no duplicate rows.
     */
    val notificationMap = HashMap<String, HashSet<PushNotification>>()

    val markAllFailedState = SingleLiveEvent<Boolean>()

    /**
     * Refreshes settings on IO and reads the pending flag only after a Success. A failure, or an
     * exception while reading the settings, publishes false.
     */
    private suspend fun checkNotificationsRead() {
        pushPendingState.value =
            with(withContext(Dispatchers.IO) { settingsRepository.updateSettings() }) {
                try {
                    if (this is Resource.Success) {
                        settingsRepository.getSettings().notifications.hasPushNotificationPending
                    } else false
                } catch (e: Exception) {
                    false
                }
            }
    }

    fun getNotificationHistory(checkReadAfter: Boolean, offset: Int?, limit: Int?) {
        viewModelScope.launch {
            with(
                withContext(Dispatchers.IO) {
                    notificationsHistoryRepository.getNotificationHistory(
                        page = offset ?: extraItemCount,
                        pageSize = limit ?: pageSize
                    )
                }
            ) {
                if (this is Resource.Success) {
                    // Notifications for a date already in the map join its existing set; a new
                    // date gets a fresh set.
                    data.forEach { notifications ->
                        if (notificationMap.containsKey(notifications.dateSent)) {
                            notificationMap[notifications.dateSent]?.addAll(notifications.push)
                        } else {
                            notificationMap[notifications.dateSent] =
                                HashSet<PushNotification>().apply { addAll(notifications.push) }
                        }
                    }

                    // Dates are compared as plain strings, newest-first by string order, and each
                    // header is followed by its notifications sorted by dateSent descending.
                    ArrayList<Any>().apply {
                        notificationMap.keys.sortedWith(ReverseStringComparator())
                            .forEach { date ->
                                add(date)
                                notificationMap[date]?.sortedWith(PushNotificationDateComparator())
                                    ?.let {
                                        addAll(it)
                                    }
                            }
                        notificationsList.value = this
                    }
                    // An empty page hides the show-more control; any non-empty page keeps it.
                    showMoreState.value =
                        if (data.isEmpty()) ShowMoreState.NOT_SHOW_MORE else ShowMoreState.SHOW_MORE

                    if (checkReadAfter)
                        // Runs only after the list has been published.
                        CoroutineScope(Dispatchers.Main).launch { checkNotificationsRead() }
                } else if (this is Resource.Failure) {
                    // The map is left as it was; only the published list is emptied.
                    notificationsList.value = ArrayList()
                }
            }
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            with(
                withContext(Dispatchers.IO) {
                    notificationsHistoryRepository.markAllNotificationsAsRead()
                }
            ) {
                if (this is Resource.Success) {
                    // Clearing first makes the reload rebuild every date's set from fresh server
                    // data instead of merging into the old sets.
                    notificationMap.clear()
                    val offset = 0
                    val limit = if (extraItemCount != 0) pageSize + extraItemCount else pageSize

                    getNotificationHistory(checkReadAfter = true, offset = offset, limit = limit)
                } else if (this is Resource.Failure) {
                    // Only a Failure is signalled; any other result does nothing.
                    markAllFailedState.value = true
                }
            }
        }
    }

    // Opening an unread notification marks it read on the server, then the pending flag is checked again.
    fun markAsRead(idPush: Int, isRead: Boolean) {
        // A notification that is already read skips the server call and the flag check.
        if (isRead) return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { notificationsHistoryRepository.markNotificationAsRead(idPush) }
            if (result is Resource.Success) checkNotificationsRead()
        }
    }
}
