package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The chat's stored state (conversations read, pending notifications).
 */
class ChatPreferences(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("CHAT_PREFERENCES", Context.MODE_PRIVATE)

    fun clear() = sharedPreferences.edit().clear().apply()
}
