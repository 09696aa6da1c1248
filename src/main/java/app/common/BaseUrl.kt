package app.common

import android.content.Context
import androidx.annotation.StringRes

/** Base URL of one of the club's services, kept in the `url_base_*` / `url_*` string resources. */
fun Context.getBaseUrl(@StringRes urlRes: Int): String = getString(urlRes)

@JvmName("baseUrlOf")
fun getBaseUrl(context: Context, @StringRes urlRes: Int): String = context.getBaseUrl(urlRes)
