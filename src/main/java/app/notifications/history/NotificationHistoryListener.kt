/*
 * Callbacks the history adapter invokes from the header buttons, the show-more footer and
 * notification rows.
 */
package app.notifications.history

import com.zalnerix.common.entities.api.notifications.PushNotification

interface NotificationHistoryListener {
    fun onShowMoreClicked()
    fun onMarkAllAsReadClicked()
    fun onNotificationClicked(notification: PushNotification)
    fun onHistoryRefresh()
}
