/*
 * Marks one notification as read by running the history repository call for notificationId on the
 * IO dispatcher, suspending the caller until it finishes.
 */
package app.centers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkNotificationReadAction(
    private val notificationsViewModel: NotificationPushViewModel,
    private val notificationId: Int
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            notificationsViewModel.notificationsHistoryRepository.markNotificationAsRead(notificationId)
        }
    }
}
