/*
 * Builds the navigation action from choosing the kind of log to the log list; the private
 * constructor leaves the companion function as the only entry, and the arguments bundle is rebuilt
 * from the two stored values on every read.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R

/** Directions from choosing the kind of log to the list of classes or sports to log. */
class TypeRegisterSportActivityFragmentDirections private constructor() {

    private data class ActionToRegisterLogsInCalendarFragment(
        val subFilterId: Int,
        val timeInMillis: Long
    ) : NavDirections {
        override val actionId = R.id.action_to_register_logs_in_calendar_fragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("subFilterId", subFilterId)
                putLong("timeInMillis", timeInMillis)
            }
    }

    companion object {
        fun actionToRegisterLogsInCalendarFragment(subFilterId: Int, timeInMillis: Long): NavDirections =
            ActionToRegisterLogsInCalendarFragment(subFilterId, timeInMillis)
    }
}
