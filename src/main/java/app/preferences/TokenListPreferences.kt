package app.preferences

import android.content.Context

/**
 * The session tokens of every user found at sign-in (a JSON array of strings), and whether they
 * make more than one account.
 */
class TokenListPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("TOKEN_LIST_PREFERENCES", Context.MODE_PRIVATE)

    fun saveTokens(tokens: String) = preferences.edit().putString(KEY_TOKENS, tokens).apply()

    fun getTokens(): String? = preferences.getString(KEY_TOKENS, null)

    fun setMultiAccount(multiAccount: Boolean) = preferences.edit().putBoolean(KEY_MULTI_ACCOUNT, multiAccount).apply()

    fun isMultiAccount(): Boolean = preferences.getBoolean(KEY_MULTI_ACCOUNT, false)

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val KEY_TOKENS = "tokens"
        const val KEY_MULTI_ACCOUNT = "multiAccount"
    }
}
