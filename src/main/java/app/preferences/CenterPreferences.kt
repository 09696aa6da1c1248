package app.preferences

import android.content.Context

/**
 * The centre the member works in: the requests send its id, the screens show its name.
 */
class CenterPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("CENTER_PREFERENCES", Context.MODE_PRIVATE)

    var centerId: Int
        get() = preferences.getInt(KEY_CENTER_ID, 0)
        set(value) = preferences.edit().putInt(KEY_CENTER_ID, value).apply()

    var centerName: String
        get() = preferences.getString(KEY_CENTER_NAME, "") ?: ""
        set(value) = preferences.edit().putString(KEY_CENTER_NAME, value).apply()

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_CENTER_ID = "centerId"
        const val KEY_CENTER_NAME = "centerName"
    }
}
