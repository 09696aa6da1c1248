package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The id under which this device was registered for fitness sync; empty until a registration
 * succeeds. The sync service runs only while it is set.
 */
class DeviceIdPreference(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("DEVICE_ID_PREFERENCES", Context.MODE_PRIVATE)

    var value: String
        get() = sharedPreferences.getString("deviceId", "") ?: ""
        set(value) = sharedPreferences.edit().putString("deviceId", value).apply()
}
