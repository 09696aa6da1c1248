/*
 * A no-argument callback that navigates to the reset route, using NavigateToConfigBlock to remove
 * the config entry.
 */
package login.navigation

import androidx.navigation.NavHostController

internal class NavigateToConfigAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            FaceRecognitionRoutes.resetFaceRecognitionRoute.routePattern,
            NavigateToConfigBlock
        )
    }
}
