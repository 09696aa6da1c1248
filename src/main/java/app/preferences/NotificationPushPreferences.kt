/*
 * Holds the push that opened the app in a private SharedPreferences file, one key per field.
 * Setters save with apply(), which writes to disk asynchronously while the next read already sees
 * the new value. When nothing is stored, the getters return false, null and 0.
 */
package app.preferences

import android.content.Context

/**
 * The push notification that opened the app: whether one is pending, its message and its id.
 */
class NotificationPushPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("NOTIFICATION_PUSH_PREFERENCES", Context.MODE_PRIVATE)

    var pushPending: Boolean
        get() = preferences.getBoolean(KEY_PENDING, false)
        set(value) = preferences.edit().putBoolean(KEY_PENDING, value).apply()

    var pushMessage: String?
        get() = preferences.getString(KEY_MESSAGE, null)
        set(value) = preferences.edit().putString(KEY_MESSAGE, value).apply()

    var pushId: Int
        get() = preferences.getInt(KEY_ID, 0)
        set(value) = preferences.edit().putInt(KEY_ID, value).apply()

    /**
     * Removes every key, so all three getters go back to their defaults.
     */
    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_PENDING = "pushPending"
        const val KEY_MESSAGE = "pushMessage"
        const val KEY_ID = "pushId"
    }
}
