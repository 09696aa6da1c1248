/*
 * Builds the see-workout Compose content. It passes the activity's workoutViewModel, a remembered
 * nav controller and seven handlers into the nav graph. Each handler holds only the activity and
 * launches through one of its result launchers or finishes it.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.workout.exercise.setupSeeWorkoutNavGraph

class SeeWorkoutScreenContent(
    private val activity: SeeWorkoutActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = activity.workoutViewModel
        // rememberNavController keeps one controller across recompositions, so navigation state
        // survives redraws.
        val connectController = rememberNavController()
        setupSeeWorkoutNavGraph(
            viewModel,
            connectController,
            SeeWorkoutCloseHandler(activity),
            SeeWorkoutReplaceExerciseHandler(activity),
            SeeWorkoutReplaceSuperSerieHandler(activity),
            SeeWorkoutOpenExerciseDetailHandler(activity),
            SeeWorkoutOpenSessionHandler(activity),
            SeeWorkoutOpenReorderableWorkoutHandler(activity),
            SeeWorkoutOpenReorderableSuperSerieHandler(activity)
        )
    }
}
