package com.zalnerix.login.fragment

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.widget.Toast
import androidx.core.os.bundleOf
import app.preferences.LoginPreferences

/** Argument of CreateNewPasswordFragment: the session token that the new password is sent with. */
const val TEMP_TOKEN = "tempToken"

/** CreateNewPasswordFragment's arguments: the session just stored, which the new password is sent under. */
fun newPasswordArgs(context: Context): Bundle = bundleOf(TEMP_TOKEN to LoginPreferences(context).token)

/** What the password forms' view models ask their screen to show. */
sealed class NavigationEvent {
    data class ShowSnackMessage(val message: String) : NavigationEvent()
}

/** The outcome of sending a new password. */
sealed class PasswordState {
    object PasswordChangeSuccess : PasswordState()
    data class PasswordChangeError(val message: String) : PasswordState()
}

/** Which stored credentials the sign-in screen offers when it opens again. */
enum class CredentialProvider {
    NONE,
}

/** A whole e-mail address, ignoring surrounding blanks. */
fun String?.isCorrectEmail(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

/** Shows a short message; nothing when there is none. */
fun createSnack(context: Context, message: String?) {
    if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
