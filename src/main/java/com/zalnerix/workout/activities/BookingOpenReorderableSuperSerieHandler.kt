/*
 * Launches the super-serie reordering screen with the chosen super-serie in the
 * SUPER_SERIE_ORDERED extra; the result returns to the booking activity's fourthResultLauncher,
 * and no activity field is changed first.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class BookingOpenReorderableSuperSerieHandler(
    private val activity: BookingWorkoutActivity
) : (WorkoutSuperSerieItem) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem) {
        val intent = Intent(activity, ReorderableSuperSerieActivity::class.java)
        intent.putExtra("SUPER_SERIE_ORDERED", superSerie)
        activity.fourthResultLauncher.launch(intent)
    }
}
