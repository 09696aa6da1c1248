package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** The app version last seen on this device, sent with the push token as "android v<version>". */
class VersionPreferences(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE)

    val versionKey: String = "mainVersionName"
}
