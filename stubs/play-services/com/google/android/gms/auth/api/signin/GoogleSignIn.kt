// Stand-in for Google Sign-In: no Google account until the app asks the member to grant an extension (requestPermissions), which the member accepts; the device keeps the account and its grants (here in the app's preferences).
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

object GoogleSignIn {
    private const val STORE = "google_sign_in_stand_in"
    private const val ACCOUNT = "member@gmail.com"

    private fun store(context: Context) = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getLastSignedInAccount(context: Context?): GoogleSignInAccount? {
        val store = context?.let { store(it) } ?: return null
        val email = store.getString("email", null) ?: return null
        return GoogleSignInAccount(email).apply { grantedScopes += store.getStringSet("scopes", emptySet())!! }
    }

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, extension: GoogleSignInOptionsExtension): Boolean =
        account != null && account.grantedScopes.containsAll(extension.impliedScopes)

    /** The member signs in (with [account], or the device's Google account) and grants the extension's scopes; the fragment hears RESULT_OK. */
    @JvmStatic
    fun requestPermissions(
        fragment: Fragment,
        requestCode: Int,
        account: GoogleSignInAccount?,
        extension: GoogleSignInOptionsExtension
    ) {
        val context = fragment.requireContext()
        val scopes = (account?.grantedScopes.orEmpty() + extension.impliedScopes).toSet()
        store(context).edit().putString("email", account?.email ?: ACCOUNT).putStringSet("scopes", scopes).apply()
        Handler(Looper.getMainLooper()).post {
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, null)
        }
    }

    /** Google Fit's disableFit: the app loses the scopes it was granted. */
    internal fun revoke(context: Context) {
        store(context).edit().remove("scopes").apply()
    }
}
