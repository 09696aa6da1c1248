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

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_SETTINGS = "settings"
    }
}
