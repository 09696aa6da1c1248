/*
 * Push history grouped by send date, each group listing notices with id, text, date and read flag.
 */
package com.zalnerix.common.entities.api.notifications

class NotificationsHistoryList : ArrayList<NotificationsHistoryItem>()

data class NotificationsHistoryItem(
    val dateSent: String,
    val push: List<PushNotification>
)

data class PushNotification(
    val idPush: Int,
    val message: String,
    val dateSent: String,
    val isRead: Boolean
)
