/*
 * Builds one instance of each preference store from the same Context and exposes each as a field,
 * so callers reach every store through a single object.
 */
package app.preferences

import android.content.Context

/**
 * Every preference store of the app, so that signing off can wipe them all.
 */
class PreferencesUtils(context: Context) {
    /**
     * LoginPreferences and the other stores whose code appears here call getSharedPreferences in
     * their constructors, so creating PreferencesUtils opens those files right away.
     */
    val loginPreferences = LoginPreferences(context)
    val centerPreferences = CenterPreferences(context)
    val settingsPreferences = SettingsPreferences(context)
    val accountsPreferences = AccountsPreferences(context)
    val notificationPushPreferences = NotificationPushPreferences(context)
    val tokenListPreferences = TokenListPreferences(context)
    val parseDeviceTokenPreference = ParseDeviceTokenPreference(context)
    val userPreferences = UserPreferences(context)
    val chatPreferences = ChatPreferences(context)
    val languagePreferences = LanguagePreferences(context)
    val onboardingPreferences = OnboardingPreferences(context)
    val appPreferences = AppPreferences(context)
}
