/*
 * Shows SelfAssignedWorkoutsScreen for a destination, passing the back and finish callbacks and
 * the view model straight through. It builds one action from the Context and one from the
 * NavHostController on each composition.
 */
package app.workout.exercise

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.ui4.SelfAssignedWorkoutsScreen
import workout.viewmodel.SelfAssignedWorkoutsViewModel

class ExerciseEditContent(
    val onBack: () -> Unit,
    val onFinish: () -> Unit,
    val viewModel: SelfAssignedWorkoutsViewModel,
    val flags: Int,
    val context: Context,
    val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // The arguments are positional, so their order must match the screen's parameter order;
        // the back stack entry itself is not read.
        SelfAssignedWorkoutsScreen(
            onBack,
            onFinish,
            viewModel,
            StartRoutineAction(context),
            NavigateToWorkoutTemplate(
                navController = navController,
            ),
        )
    }
}
