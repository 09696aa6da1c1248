/*
 * Launches the workout reordering screen with the whole workout DTO in the WORKOUT_SCREEN extra;
 * the result returns through the booking activity's thirdResultLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

class BookingOpenReorderableWorkoutHandler(
    private val activity: BookingWorkoutActivity
) : (WorkoutDataDto) -> Unit {
    override fun invoke(it: WorkoutDataDto) {
        val intent = Intent(activity, ReorderableWorkoutActivity::class.java)
        intent.putExtra("WORKOUT_SCREEN", it)
        activity.thirdResultLauncher.launch(intent)
    }
}
