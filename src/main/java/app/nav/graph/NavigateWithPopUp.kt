/*
 * Options that pop up to and including the initial tutorial route, then launch the target
 * single-top.
 */
package app.nav.graph

import androidx.navigation.NavOptionsBuilder

object NavigateWithPopUp: (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(TutorialRoutes.initRewardsTutorialRoute.routePattern, PopUpToInclusive)
        options.launchSingleTop = true
    }

}
