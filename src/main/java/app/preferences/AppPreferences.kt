package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide stored values, such as the external apps offered to the member.
 */
class AppPreferences(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)

    fun clear() = sharedPreferences.edit().clear().apply()
}
