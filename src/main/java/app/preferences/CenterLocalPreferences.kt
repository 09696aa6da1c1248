package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Per-device flags of the centre screen; [key] is set when the centre screen must open scrolled to
 * the contact section.
 */
class CenterLocalPreferences(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("CENTER_LOCAL_PREFERENCES", Context.MODE_PRIVATE)

    @JvmField
    val key: String = "SCROLL_TO_CONTACT"

    val preferences: SharedPreferences
        get() = sharedPreferences
}
