/*
 * Builds the workout navigation graph for the calendar details screen. It takes the workout id
 * from the activity's view model value, uses a remembered NavController, and closes the activity
 * through WorkoutDetailsFinishAction.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.workout.exercise.setupWorkoutNavGraph

class WorkoutDetailsInCalendarContent(private val workoutDetailsActivity: WorkoutDetailsInCalendarActivity) {

    @Composable
    operator fun invoke() {
        val navController = rememberNavController()
        workoutDetailsActivity.viewModel.value.let {
            setupWorkoutNavGraph(
                navController = navController,
                workoutId = it.workoutId,
                closeActivity = WorkoutDetailsFinishAction(workoutDetailsActivity)
            )
        }
    }
}
