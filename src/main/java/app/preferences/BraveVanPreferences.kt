package app.preferences

import android.content.Context

/**
 * The member's onboarding assistant (induction tasks): shown until its progress reaches 100 percent.
 */
class BraveVanPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("BRAVE_VAN_PREFERENCES", Context.MODE_PRIVATE)

    fun disableAssistant() = preferences.edit().putBoolean(KEY_ASSISTANT_ENABLED, false).apply()

    private companion object {
        const val KEY_ASSISTANT_ENABLED = "assistantEnabled"
    }
}
