/*
 * Options for going to the reset route. The back stack is popped up to the config entry, then
 * launchSingleTop avoids stacking a second reset copy.
 */
package login.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToConfigBlock : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateToBuilderBlock: NavOptionsBuilder) {
        navigateToBuilderBlock.popUpTo(
            FaceRecognitionRoutes.configFaceRecognitionRoute.routePattern,
            PopUpToConfigBlock
        )
        navigateToBuilderBlock.launchSingleTop = true
    }
}
