package utils

import android.content.Context
import app.preferences.AccountsPreferences
import app.preferences.LoginPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.login.Account

/** Tablets are screens at least 600dp wide on their shortest side. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** The photo of the signed-in member's account, as the sign-in listed it, or null. */
fun Context.profileImageUrl(): String? {
    val accounts = AccountsPreferences(this).accounts ?: return null
    val idUser = LoginPreferences(this).idUser
    return Gson().fromJson(accounts, Array<Account>::class.java)?.firstOrNull { it.idUser == idUser }?.photo
}
