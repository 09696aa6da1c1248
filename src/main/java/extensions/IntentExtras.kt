package extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** A list of parcelables put in with putParcelableArrayListExtra, or null when the key is absent. */
fun <T : Parcelable> Intent.getList(key: String, type: Class<T>): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableArrayListExtra(key, type)
    else @Suppress("DEPRECATION") getParcelableArrayListExtra(key)

/** A parcelable put in with putExtra, or null when the key is absent. */
fun <T : Parcelable> Intent.getItem(key: String, type: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(key, type)
    else @Suppress("DEPRECATION") getParcelableExtra(key)
