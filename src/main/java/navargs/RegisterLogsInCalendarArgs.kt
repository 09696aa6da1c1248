package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the activity that logs an activity or sport in the calendar: the day, as epoch
 * milliseconds.
 */
data class RegisterLogsInCalendarArgs(
    val timeInMillis: Long
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("timeInMillis", timeInMillis) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterLogsInCalendarArgs {
            bundle.classLoader = RegisterLogsInCalendarArgs::class.java.classLoader
            if (!bundle.containsKey("timeInMillis")) {
                throw IllegalArgumentException("Required argument \"timeInMillis\" is missing and does not have an android:defaultValue")
            }
            return RegisterLogsInCalendarArgs(bundle.getLong("timeInMillis"))
        }
    }
}
