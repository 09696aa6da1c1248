/*
 * Builds the navigation host for one workout exercise. It starts at the detail-edit route and also
 * registers routes for exercise history and the rest timer. Each destination is created with the
 * same controller and closeActivity callback, so navigation between them stays on one back stack.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import app.navigation.composable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import androidx.navigation.NavHostController

@Composable
fun ExerciseWorkoutNavGraph(
    exercise: WorkoutExerciseItem,
    navController: NavHostController,
    isLocked: Boolean = false,
    closeActivity: (item: WorkoutExerciseItem?) -> Unit
) {
    // The start destination is the route's pattern string, the same route registered by the first
    // composable below; if they differed, the host would have no matching start destination.
    NavHost(
        navController = navController,
        startDestination = WorkoutRoutes.detailExerciseEditRoute.routePattern
    ) {
        composable(WorkoutRoutes.detailExerciseEditRoute) {
            // isLocked is passed through as workoutSerialize. The destination object is created
            // anew on each composition and invoked with the current entry.
            WorkoutExerciseItemRoute(
                workoutExerciseItem = exercise,
                onClickItem = closeActivity,
                workoutSerialize = isLocked,
                navController = navController
            ).invoke(it)
        }
        composable(WorkoutRoutes.showHistoricalExerciseRoute) {
            ExerciseDetailRoute(
                navController = navController,
                onExerciseClick = closeActivity
            ).invoke(it)
        }
        // closeActivity is passed positionally as RestTimeDestination's second parameter.
        composable(WorkoutRoutes.showTimeControlRoute) { navBackStackEntry ->
            RestTimeDestination(
                navController = navController,
                closeActivity
            ).invoke(navBackStackEntry)
        }
    }

}
