/*
 * Launches the super-serie reordering screen with SUPER_SERIE_ORDERED set; it shares
 * reorderWorkoutLauncher with workout reordering, so one callback handles both results.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class SeeWorkoutOpenReorderableSuperSerieHandler(
    private val activity: SeeWorkoutActivity
) : (WorkoutSuperSerieItem) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem) {
        val intent = Intent(activity, ReorderableSuperSerieActivity::class.java)
        intent.putExtra("SUPER_SERIE_ORDERED", superSerie)
        activity.reorderWorkoutLauncher.launch(intent)
    }
}
