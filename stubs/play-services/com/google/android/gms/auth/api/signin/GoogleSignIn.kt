// Stand-in for Google Sign-In: nobody is ever signed in and every permission request is declined.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

object GoogleSignIn {

    @JvmStatic
    fun getLastSignedInAccount(context: Context?): GoogleSignInAccount? = null

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, extension: GoogleSignInOptionsExtension): Boolean =
        account != null && extension in account.grantedExtensions

    @JvmStatic
    fun requestPermissions(
        fragment: Fragment,
        requestCode: Int,
        account: GoogleSignInAccount?,
        extension: GoogleSignInOptionsExtension
    ) {
        Handler(Looper.getMainLooper()).post {
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
        }
    }
}
