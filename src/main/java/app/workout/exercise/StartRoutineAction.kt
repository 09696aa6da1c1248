/*
 * Launches RoutineActivity for a routine id, passed as an Int extra under ROUTINE_KEY, so the
 * activity must read it with that key and type.
 */
package app.workout.exercise

import android.content.Context
import android.content.Intent
import com.zalnerix.workout.activities.RoutineActivity

class StartRoutineAction(private val context: Context) : (Int) -> Unit {
    override fun invoke(routineId: Int) {
        val intent = Intent(context, RoutineActivity::class.java)
        intent.putExtra("ROUTINE_KEY", routineId)
        context.startActivity(intent)
    }
}
