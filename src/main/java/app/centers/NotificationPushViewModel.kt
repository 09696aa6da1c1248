/*
 * Holds the notification history repository so actions can reach it.
 */
package app.centers

import androidx.lifecycle.ViewModel
import notifications.NotificationsHistoryRepository

class NotificationPushViewModel(val notificationsHistoryRepository: NotificationsHistoryRepository) : ViewModel() {
}
