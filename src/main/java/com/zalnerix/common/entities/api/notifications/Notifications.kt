package com.zalnerix.common.entities.api.notifications

data class NotificationsHistoryList(
    val notifications: List<PushNotification>
)

data class PushNotification(
    val idPush: Int,
    val message: String,
    val dateSent: String,
    val isRead: Boolean
)
