/*
 * Builds the booking workout Compose content. It wires the activity's view model, a navigation
 * controller and six handlers into the booking nav graph, and each handler holds only the activity
 * reference.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.workout.exercise.setupBookingWorkoutNavGraph

class BookingWorkoutScreenContent(
    private val activity: BookingWorkoutActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = activity.viewModel
        // rememberNavController keeps one controller across recompositions, so back-stack state
        // survives redraws.
        val connectController = rememberNavController()
        // The handler instances are rebuilt on every recomposition of this function.
        setupBookingWorkoutNavGraph(
            viewModel,
            connectController,
            BookingWorkoutCloseHandler(activity),
            BookingReplaceExerciseHandler(activity),
            BookingReplaceSuperSerieHandler(activity),
            BookingOpenExerciseDetailHandler(activity),
            BookingOpenReorderableWorkoutHandler(activity),
            BookingOpenReorderableSuperSerieHandler(activity)
        )
    }
}
