package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The onboarding steps the member has been through.
 */
class OnboardingPreferences(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("ONBOARDING_PREFERENCES", Context.MODE_PRIVATE)

    fun clear() = sharedPreferences.edit().clear().apply()
}
