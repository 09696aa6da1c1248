/*
 * Navigates to the rewards tutorial route with NavigateWithPopUp's options applied to the back
 * stack.
 */
package app.nav.graph

import androidx.navigation.NavHostController

class NavigateToRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(TutorialRoutes.rewardsTutorialRoute.routePattern, NavigateWithPopUp)
    }

}
