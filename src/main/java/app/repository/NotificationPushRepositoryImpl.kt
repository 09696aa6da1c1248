/*
 * Records the latest push notification in NotificationPushPreferences, its pending flag, message
 * and id, each through its own setter with no checks.
 */
package app.repository

import android.content.Context
import app.preferences.NotificationPushPreferences

class NotificationPushRepositoryImpl(
    context: Context,
    val notificationPushPreferences: NotificationPushPreferences
) {
    fun updateNotificationPushCount(pending: Boolean) {
        notificationPushPreferences.pushPending = pending
    }

    fun updateNotificationPushMessage(message: String) {
        notificationPushPreferences.pushMessage = message
    }

    fun updateNotificationPushID(id: Int) {
        notificationPushPreferences.pushId = id
    }
}
