package app.preferences

import android.content.Context

/**
 * The accounts found at sign-in, as a JSON array of Account, for the account selector.
 */
class AccountsPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("ACCOUNTS_PREFERENCES", Context.MODE_PRIVATE)

    var accounts: String?
        get() = preferences.getString(KEY_ACCOUNTS, null)
        set(value) = preferences.edit().putString(KEY_ACCOUNTS, value).apply()

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_ACCOUNTS = "accounts"
    }
}
