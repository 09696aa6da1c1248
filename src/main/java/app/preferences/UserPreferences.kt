package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Data kept about the signed-in member between screens.
 */
class UserPreferences(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)

    var userId: Int
        get() = sharedPreferences.getInt("userId", 0)
        set(value) = sharedPreferences.edit().putInt("userId", value).apply()

    /** The member's own data as a JSON object (e-mail...). */
    val userKey = "user"

    fun clear() = sharedPreferences.edit().clear().apply()
}
