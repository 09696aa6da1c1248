package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import presentation.WorkoutDetailsViewModel
import app.workout.exercise.setupWorkoutNavGraph

/**
 * Builds the workout details navigation graph from the activity's view model navigator.
 */
class WorkoutDetailsInCalendarContent(private val workoutDetailsActivity: WorkoutDetailsInCalendarActivity) {

    @Composable
    operator fun invoke() {
        val navController = rememberNavController()
        (workoutDetailsActivity.viewModel.value as WorkoutDetailsViewModel).let {
            setupWorkoutNavGraph(
                navController = navController,
                navigator = it.navigator,
                onFinish = WorkoutDetailsFinishAction(workoutDetailsActivity)
            )
        }
    }
}
