/*
 * Launches the workout reordering screen with the DTO in WORKOUT_SCREEN, through the same
 * reorderWorkoutLauncher that super-serie reordering uses.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

class SeeWorkoutOpenReorderableWorkoutHandler(
    private val activity: SeeWorkoutActivity
) : (WorkoutDataDto) -> Unit {
    override fun invoke(it: WorkoutDataDto) {
        val intent = Intent(activity, ReorderableWorkoutActivity::class.java)
        intent.putExtra("WORKOUT_SCREEN", it)
        activity.reorderWorkoutLauncher.launch(intent)
    }
}
