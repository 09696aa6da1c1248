package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** The scale settings' stored flag: whether the member's scale configuration has been saved. */
class PrefsStore(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("BASCULE_CONFIG_PREFERENCES", Context.MODE_PRIVATE)

    val key = "basculeConfigSaved"

    fun isSaved(): Boolean = sharedPreferences.getBoolean(key, false)
}
