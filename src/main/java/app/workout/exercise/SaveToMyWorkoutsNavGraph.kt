/*
 * Builds a single-destination navigation host for saving a workout, whose start and only route is
 * saveToMyWorkoutsRoute. The graph passes its view model and callbacks straight to
 * SaveToMyWorkoutsDestination, mapping openRequestPermissions and openLoadPhoto to the
 * destination's on-prefixed parameters.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import app.navigation.composable
import app.support.PhotoPermissionStatus
import app.workout.ui4.PhotoSourceAction
import workout.viewmodel.SaveToMyWorkoutsViewModel
import androidx.navigation.NavHostController

@Composable
fun SaveToMyWorkoutsNavGraph(
    saveToMyWorkoutsViewModel: SaveToMyWorkoutsViewModel,
    navController: NavHostController,
    closeActivity: () -> Unit,
    onClickSaved: () -> Unit,
    openLoadPhoto: (photoAction: PhotoSourceAction) -> Unit,
    openRequestPermissions: (status: PhotoPermissionStatus) -> Unit
) {
    // Using one route value for both the start pattern and the registered composable keeps the two
    // matching; a mismatch would leave the host without its start destination.
    val start = SaveToMyWorkoutsRoutes.saveToMyWorkoutsRoute
    NavHost(
        navController = navController,
        startDestination = start.routePattern
    ) {
        composable(start) { navBackStackEntry ->
            SaveToMyWorkoutsDestination(
                saveViewModel = saveToMyWorkoutsViewModel,
                onCloseActivity = closeActivity,
                onClickSaved = onClickSaved,
                onRequestPermissions = openRequestPermissions,
                onOpenLoadPhoto = openLoadPhoto
            ).invoke(navBackStackEntry)
        }
    }
}
