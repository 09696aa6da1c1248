/*
 * Rebuilds the sport activity type screen's arguments from a Bundle holding one required Long,
 * "timeInMillis"; without it, fromBundle throws IllegalArgumentException.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

data class TypeRegisterSportActivityFragmentArgs(
        val timeInMillis: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TypeRegisterSportActivityFragmentArgs {
            val __timeInMillis : Long
            // true when the bundle holds the "timeInMillis" argument
            if (bundle.apply { classLoader = TypeRegisterSportActivityFragmentArgs::class.java.classLoader }.containsKey("timeInMillis")
            ) {
                // Presence is checked first because getLong returns 0 for a missing key, which
                // would read as a real time.
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and" +
                        " does not have an android:defaultValue")
            }
            return TypeRegisterSportActivityFragmentArgs(__timeInMillis)
        }
    }
}
