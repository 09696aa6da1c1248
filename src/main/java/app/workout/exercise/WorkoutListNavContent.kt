/*
 * Shows the training options screen with the close callback, a workout list action and an action
 * that opens the self-assigned list. onClose is passed both directly and inside
 * OpenSelfAssignedWorkoutList, so that action also ends by closing.
 */
package app.workout.exercise

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.ui4.TrainingOptionsScreen

class WorkoutListNavContent(
    val onClose: () -> Unit,
    val navController: NavHostController,
    val context: Context,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        TrainingOptionsScreen(
            onClose,
            NavigateToWorkoutListAction(navController = navController),
            OpenSelfAssignedWorkoutList(context = context, onClose = onClose)
        )
    }
}
