package utils

import android.content.Context
import android.content.res.Configuration
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.login.Account

/** A large or extra-large screen counts as a tablet. */
fun Context.isTablet(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** The member's photo: the last picture they set, else the one kept with the signed-in account (user and centre) at sign-in. */
fun Context.profileImageUrl(): String? {
    SettingsPreferences(this).getAvatar()?.let { return it }
    val idUser = LoginPreferences(this).idUser
    val centerId = CenterPreferences(this).centerId
    val accounts = AccountsPreferences(this).accounts?.let { Gson().fromJson(it, Array<Account>::class.java).toList() }.orEmpty()
    return (accounts.firstOrNull { it.idUser == idUser && it.centerId == centerId } ?: accounts.firstOrNull { it.idUser == idUser })?.photo
}
