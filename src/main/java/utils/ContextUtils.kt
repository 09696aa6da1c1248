package utils

import android.content.Context
import app.preferences.AccountsPreferences
import app.preferences.LoginPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.login.Account

/** A tablet is a screen at least 600dp wide on its shorter side. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** The signed-in member's photo, from the accounts saved at sign-in; null when there is none. */
fun Context.profileImageUrl(): String? {
    val accounts = AccountsPreferences(this).accounts ?: return null
    val idUser = LoginPreferences(this).idUser
    return Gson().fromJson(accounts, Array<Account>::class.java).firstOrNull { it.idUser == idUser }?.photo
}
