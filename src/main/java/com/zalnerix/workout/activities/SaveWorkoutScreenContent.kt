/*
 * Builds the save-to-my-workouts Compose content. It passes the activity's view model, a
 * remembered nav controller, finish and saved-result actions, and the photo and permission
 * handlers into the nav graph.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.workout.exercise.SaveToMyWorkoutsNavGraph
import workout.viewmodel.SaveToMyWorkoutsViewModel

class SaveWorkoutScreenContent(
    private val activity: SaveWorkoutSessionActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The remembered controller survives recomposition, so the nav graph's back stack is kept
        // across redraws.
        val connectController = rememberNavController()
        SaveToMyWorkoutsNavGraph(
            activity.viewModel,
            connectController,
            FinishSaveWorkoutSessionAction(activity),
            WorkoutSavedResultAction(activity),
            SaveWorkoutPhotoActionsHandler(activity),
            SaveWorkoutPermissionResultHandler(activity)
        )
    }
}
