package app.preferences

import android.content.Context

/**
 * The member's settings as the server last sent them (SettingsData as JSON).
 */
class SettingsPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("SETTINGS_PREFERENCES", Context.MODE_PRIVATE)

    var settings: String?
        get() = preferences.getString(KEY_SETTINGS, null)
        set(value) = preferences.edit().putString(KEY_SETTINGS, value).apply()

    /** Whether the member wants to be asked polls; the diary's poll card changes it. */
    var wantPolls: Boolean
        get() = preferences.getBoolean(KEY_WANT_POLLS, true)
        set(value) = preferences.edit().putBoolean(KEY_WANT_POLLS, value).apply()

    /** Whether the member accepted push notifications; the terms and the notices settings change it. */
    var notificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS, false)
        set(value) = preferences.edit().putBoolean(KEY_NOTIFICATIONS, value).apply()

    /** Whether the loads adapted to the member are kept when a reordered workout is saved. */
    var saveAdaptedWeight: Boolean
        get() = preferences.getBoolean(KEY_SAVE_ADAPTED_WEIGHT, false)
        set(value) = preferences.edit().putBoolean(KEY_SAVE_ADAPTED_WEIGHT, value).apply()

    /** The member's avatar URL, as the last picture change set it. */
    fun setAvatar(url: String) = preferences.edit().putString(KEY_AVATAR, url).apply()

    fun getAvatar(): String? = preferences.getString(KEY_AVATAR, null)

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_SETTINGS = "settings"
        const val KEY_WANT_POLLS = "wantPolls"
        const val KEY_NOTIFICATIONS = "notificationsEnabled"
        const val KEY_AVATAR = "avatar"
        const val KEY_SAVE_ADAPTED_WEIGHT = "saveAdaptedWeight"
    }
}
