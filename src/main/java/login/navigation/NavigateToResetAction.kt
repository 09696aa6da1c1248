/*
 * A no-argument callback that navigates to the config route, using NavigateToResetBlock to remove
 * the reset entry.
 */
package login.navigation

import androidx.navigation.NavHostController

internal class NavigateToResetAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            FaceRecognitionRoutes.configFaceRecognitionRoute.routePattern,
            NavigateToResetBlock
        )
    }
}
