/*
 * Shows the facial camera screen for the config route. Its photo callback is a
 * NavigateToConfigAction, which moves to the reset route.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.face.FacialIdCameraScreen

@Composable
internal fun ConfigRouteContent(
    onBackPressed: () -> Unit,
    navController: NavHostController
) {
    FacialIdCameraScreen(
        onBackPressed = onBackPressed,
        onNavWithPhoto = NavigateToConfigAction(navController)
    )
}
