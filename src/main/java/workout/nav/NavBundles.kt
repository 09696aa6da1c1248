package workout.nav

import android.os.Bundle
import java.io.Serializable

/** Reads a required Serializable argument, failing like generated nav args when it is missing or null. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal fun <T : Serializable> Bundle.requireArg(key: String): T {
    require(containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
    return getSerializable(key) as? T
        ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
}

internal fun Bundle.requireInt(key: String): Int {
    require(containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
    return getInt(key)
}
