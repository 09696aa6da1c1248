package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The device token that Parse push registered, sent at sign-off so the server stops pushing to this device.
 */
class ParseDeviceTokenPreference(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("PARSE_DEVICE_TOKEN_PREFERENCES", Context.MODE_PRIVATE)

    var deviceToken: String
        get() = sharedPreferences.getString("deviceToken", "") ?: ""
        set(value) = sharedPreferences.edit().putString("deviceToken", value).apply()

    fun clear() = sharedPreferences.edit().clear().apply()
}
