package utils

import android.content.Context
import android.content.res.Configuration
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.login.Account

/** A large or extra-large screen counts as a tablet. */
fun Context.isTablet(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** The photo of the signed-in account (user and centre), as kept with the accounts at sign-in. */
fun Context.profileImageUrl(): String? {
    val idUser = LoginPreferences(this).idUser
    val centerId = CenterPreferences(this).centerId
    val accounts = AccountsPreferences(this).accounts?.let { Gson().fromJson(it, Array<Account>::class.java).toList() }.orEmpty()
    return (accounts.firstOrNull { it.idUser == idUser && it.centerId == centerId } ?: accounts.firstOrNull { it.idUser == idUser })?.photo
}
