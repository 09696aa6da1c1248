package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** The day (yyyy-MM-dd) the push token was last registered with the club's server. */
class RegisterParsePreference(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("REGISTER_PARSE_PREFERENCES", Context.MODE_PRIVATE)

    val dateKey: String = "registerDate"
}
