/*
 * Rebuilds the register-activity-logs screen's arguments from a Bundle; both keys are required,
 * checked subFilterId first, and a missing one throws IllegalArgumentException naming it.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterActivityLogsInCalendarFragmentArgs(
        val subFilterId: Int,
        val timeInMillis: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterActivityLogsInCalendarFragmentArgs {
            val __subFilterId : Int
            // true when the bundle holds the "subFilterId" argument
            if (bundle.apply { classLoader = RegisterActivityLogsInCalendarFragmentArgs::class.java.classLoader }.containsKey("subFilterId")
            ) {
                // containsKey is checked first because getInt returns 0 for an absent key, which
                // could not be told apart from a real 0.
                __subFilterId = bundle.getInt("subFilterId")
            } else {
                throw IllegalArgumentException("Required argument \"subFilterId\" is missing and" +
                        " does not have an android:defaultValue")
            }
            val __timeInMillis: Long
            if (bundle.containsKey("timeInMillis")) {
                // The same applies to timeInMillis: getLong gives 0 when the key is absent, so
                // presence is tested to tell that apart from the epoch.
                __timeInMillis = bundle.getLong("timeInMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and" +
                        " does not have an android:defaultValue")
            }
            return RegisterActivityLogsInCalendarFragmentArgs(__subFilterId, __timeInMillis)
        }
    }
}
