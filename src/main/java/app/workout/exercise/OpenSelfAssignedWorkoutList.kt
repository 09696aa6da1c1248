/*
 * Starts SelfAssignedWorkoutListActivity from the given context, then calls onClose.
 */
package app.workout.exercise

import android.content.Context
import android.content.Intent
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity

class OpenSelfAssignedWorkoutList(
    val context: Context,
    val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, SelfAssignedWorkoutListActivity::class.java))
        // This runs only after startActivity has returned without throwing.
        onClose()
    }
}
