/*
 * Renders the rewards tutorial card for a back stack entry, which it ignores; its show-tutorial
 * click navigates through NavigateToRoute.
 */
package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.rewards.home.RewardsTutorial

class NavigationCardContent(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        RewardsTutorial(
            onClickShowTutorial = NavigateToRoute(navController)
        )
    }
}
