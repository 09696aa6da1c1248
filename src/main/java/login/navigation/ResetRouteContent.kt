/*
 * Shows the face registry screen for the reset route, sharing the graph's SettingsViewModel.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.face.FaceRegistryScreen
import app.facerecognition.SettingsViewModel

@Composable
internal fun ResetRouteContent(
    onBackPressed: () -> Unit,
    viewModel: SettingsViewModel,
    navController: NavHostController
) {

    FaceRegistryScreen(
        onBackPressed = onBackPressed,
        onNavConfigFace = NavigateToResetAction(navController),
        faceRecognitionViewModel = viewModel
    )
}
