package app.preferences

import android.content.Context
import android.content.SharedPreferences
import preferences.ScreenDisplay

/**
 * The chat's stored state: the chat screen in front (0 when none) and the conversation open in it,
 * which the push receiver reads to decide whether a message push is shown.
 */
class ChatPreferences(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("CHAT_PREFERENCES", Context.MODE_PRIVATE)

    fun setScreenDisplay(screenDisplay: ScreenDisplay, activeConversationId: String? = null) {
        sharedPreferences.edit()
            .putInt(KEY_CHAT_STATUS, screenDisplay.status)
            .putString(KEY_ACTIVE_CONVERSATION, activeConversationId)
            .apply()
    }

    fun removeScreenDisplay() {
        sharedPreferences.edit().remove(KEY_CHAT_STATUS).remove(KEY_ACTIVE_CONVERSATION).apply()
    }

    fun getChatStatus(): Int = sharedPreferences.getInt(KEY_CHAT_STATUS, 0)

    fun getActiveConversationId(): String? = sharedPreferences.getString(KEY_ACTIVE_CONVERSATION, null)

    // A message push shows a notification only while no chat screen is in front
    fun getShowChatNotification(): Boolean = getChatStatus() == 0

    fun clear() = sharedPreferences.edit().clear().apply()

    private companion object {
        const val KEY_CHAT_STATUS = "CHAT_STATUS"
        const val KEY_ACTIVE_CONVERSATION = "ACTIVE_CONVERSATION_ID"
    }
}
