package settings.viewmodel

import android.content.Context
import app.preferences.UserPreferences

/** The signed-in member's stored data (a JSON object under [UserPreferences.userKey]), as the access data screen shows it. */
class UserRepository(val context: Context, val preferencesManager: UserPreferences)
