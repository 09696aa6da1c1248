package app.preferences

import android.content.Context

/**
 * The induction assistant's local state: whether the diary still shows the assistant.
 */
class BraveVanPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("BRAVE_VAN_PREFERENCES", Context.MODE_PRIVATE)

    fun isAssistantEnabled() = preferences.getBoolean(KEY_ASSISTANT_ENABLED, true)

    fun disableAssistant() = preferences.edit().putBoolean(KEY_ASSISTANT_ENABLED, false).apply()

    private companion object {
        const val KEY_ASSISTANT_ENABLED = "assistantEnabled"
    }
}
