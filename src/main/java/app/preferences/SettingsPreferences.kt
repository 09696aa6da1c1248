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

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_SETTINGS = "settings"
        const val KEY_WANT_POLLS = "wantPolls"
    }
}
