package app.preferences

import android.content.Context

/**
 * The signed-in member's id, session token and language, and the centres of the chosen account.
 */
class LoginPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("LOGIN_PREFERENCES", Context.MODE_PRIVATE)

    var idUser: Int
        get() = preferences.getInt(KEY_ID_USER, 0)
        set(value) = preferences.edit().putInt(KEY_ID_USER, value).apply()

    var token: String
        get() = preferences.getString(KEY_TOKEN, "") ?: ""
        set(value) = preferences.edit().putString(KEY_TOKEN, value).apply()

    var codeLanguage: String
        get() = preferences.getString(KEY_CODE_LANGUAGE, "") ?: ""
        set(value) = preferences.edit().putString(KEY_CODE_LANGUAGE, value).apply()

    /** The centres of the account, as a JSON array of CentersData. */
    fun saveCenters(centers: String) = preferences.edit().putString(KEY_CENTERS, centers).apply()

    fun getCenters(): String? = preferences.getString(KEY_CENTERS, null)

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_ID_USER = "idUser"
        const val KEY_TOKEN = "token"
        const val KEY_CODE_LANGUAGE = "codeLanguage"
        const val KEY_CENTERS = "centers"
    }
}
