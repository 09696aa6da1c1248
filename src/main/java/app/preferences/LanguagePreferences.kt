package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The language the member chose in the app.
 */
class LanguagePreferences(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("LANGUAGE_PREFERENCES", Context.MODE_PRIVATE)

    fun clear() = sharedPreferences.edit().clear().apply()
}
