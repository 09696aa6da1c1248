package app.repository

import android.content.Context
import app.preferences.NotificationPushPreferences

/**
 * Declares no members and no body.
 */
class NotificationPushRepositoryImpl(
    context: Context,
    private val notificationPushPreferences: NotificationPushPreferences
)
