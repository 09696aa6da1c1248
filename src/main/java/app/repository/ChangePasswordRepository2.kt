package app.repository

import android.content.Context
import app.api2.PasswordApi
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences

/**
 * Holds the API and preference stores for password changes; no members are declared on it.
 */
class ChangePasswordRepository2(
    private val context: Context,
    private val changePasswordApi: PasswordApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences
)
