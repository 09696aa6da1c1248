package support

import android.content.Intent
import android.os.Parcelable

/** Reads a parcelable extra of the given class; an absent extra or one of another class reads as null. */
object IntentExtensions {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> getParcelableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelableExtra<Parcelable>(key)?.takeIf { clazz.isInstance(it) } as T?
}
