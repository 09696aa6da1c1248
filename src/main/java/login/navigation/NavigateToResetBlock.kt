/*
 * Options for going to the config route. The back stack is popped up to the reset entry, then
 * launchSingleTop avoids stacking a second config copy.
 */
package login.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToResetBlock : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateToBuilderBlock: NavOptionsBuilder) {
        navigateToBuilderBlock.popUpTo(
            FaceRecognitionRoutes.resetFaceRecognitionRoute.routePattern,
            PopUpToResetBlock
        )
        navigateToBuilderBlock.launchSingleTop = true
    }
}
