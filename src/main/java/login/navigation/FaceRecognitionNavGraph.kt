/*
 * Hosts the two face-recognition routes in one NavHost. The start route depends on whether
 * settings already hold a facial-recognition URL. One SettingsViewModel is handed to the reset
 * screen, so that screen shares the instance used for the start decision.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.facerecognition.SettingsViewModel
import app.navigation.composable
import org.koin.androidx.compose.koinViewModel

@Composable
fun FaceRecognitionNavHost(
    navController: NavHostController,
    onBackPressed: () -> Unit,
    viewModel: SettingsViewModel = koinViewModel()
) {
    // The decision is read once per composition from the saved settings. A null URL counts as not
    // configured.
    val hasBeenConfigured =
        viewModel.settingsRepository.getSettings().urlFacialRecognition != null
    // Not configured starts at the config route; configured starts at the reset route.
    val startDestination = if (!hasBeenConfigured) FaceRecognitionRoutes.configFaceRecognitionRoute.routePattern
    else FaceRecognitionRoutes.resetFaceRecognitionRoute.routePattern

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(FaceRecognitionRoutes.configFaceRecognitionRoute) {
            ConfigRouteContent(
                onBackPressed = onBackPressed,
                navController = navController
            )
        }
        composable(FaceRecognitionRoutes.resetFaceRecognitionRoute) {
            ResetRouteContent(
                onBackPressed = onBackPressed,
                viewModel = viewModel,
                navController = navController
            )
        }
    }
}
