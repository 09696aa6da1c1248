package com.zalnerix.common.entities.uimodel.notifications

data class ParseNotification(
    val alert: NotificationAlert,
    val data: NotificationData
)

data class NotificationAlert(
    val title: String,
    val body: String
)

data class NotificationData(
    val type: Int?,
    val idPush: Int?,
    val identitySender: String?,
    val identityOrigin: String?
)
