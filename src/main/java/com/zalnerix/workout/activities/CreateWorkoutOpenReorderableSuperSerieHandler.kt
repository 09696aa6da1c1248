/*
 * Launches the super-serie reordering screen with the chosen super-serie in SUPER_SERIE_ORDERED;
 * the result returns to the create activity's fifthResultLauncher, not fourthResultLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class CreateWorkoutOpenReorderableSuperSerieHandler(
    private val activity: CreateWorkoutActivity
) : (WorkoutSuperSerieItem) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem) {
        val intent = Intent(activity, ReorderableSuperSerieActivity::class.java)
        intent.putExtra("SUPER_SERIE_ORDERED", superSerie)
        activity.fifthResultLauncher.launch(intent)
    }
}
