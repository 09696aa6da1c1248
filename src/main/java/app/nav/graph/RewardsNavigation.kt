/*
 * Declares three navigation graphs for the rewards screens. RewardsNavHost resolves its start
 * route, then registers each destination through the aliased composable helper, which takes a
 * NavRoute. Destinations that need data read it from the back stack entry's arguments, using the
 * names declared in RewardsRoutes. Every back action there is a GuardedDismiss, so closeActivity
 * runs only when the back stack cannot be popped. RedeemViewNavHost and TutorialNavHost host fixed
 * destinations whose content comes from factory calls invoked with the back stack entry.
 */
package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable as r
import app.navigation.getNavArgument
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import app.rewards.home.RedeemScreen
import app.rewards.home.ReferralScreen
import app.rewards.home.RewardRedeemScreen
import app.rewards.home.RewardsHome
import app.rewards.home.RewardsScreen
import org.koin.androidx.compose.getViewModel
import rewards.viewmodel.RewardsHomeViewModel

@Composable
fun RewardsNavHost(
    navController: NavHostController,
    startDestination: String = "",
    navShowTutorial: () -> Unit,
    closeActivity: () -> Unit,
) {
    // A blank start falls back to the rewards home pattern. A value equal to the bare route of
    // referrals, history or showRewards becomes that route's pattern, and any other value is used
    // unchanged. For example, "referrals" becomes the referrals pattern, opened without its
    // urlAmbassador argument.
    val screenStartDestination = startDestination.ifBlank {
        RewardsRoutes.rewardsRoute.routePattern
    }.let { start ->
        // The centre's rewards option names a route by its bare name ("referrals"): start at its pattern.
        listOf(RewardsRoutes.referralsRoute, RewardsRoutes.historyRewardsRoute, RewardsRoutes.showRewardsRoute)
            .firstOrNull { it.route == start }?.routePattern ?: start
    }

    NavHost(
        navController = navController,
        startDestination = screenStartDestination,
    ) {
        r(RewardsRoutes.rewardsRoute) {
            RewardsHome(
                onBackClick = GuardedDismiss(navController, closeActivity),
                onClickShowRewards = { navController.navigate(RewardsRoutes.showRewardsRoute.routePattern) },
                onClickReferrals = { urlAmbassador -> navController.navigate(RewardsRoutes.referralsRoute.buildRoute(urlAmbassador)) },
                onClickHistoryRewards = { navController.navigate(RewardsRoutes.historyRewardsRoute.routePattern) },
                onClickShowTutorial = navShowTutorial
            )
        }
        r(RewardsRoutes.showRewardsRoute) {
            RewardRedeemScreen(
                onBackScreen = GuardedDismiss(navController, closeActivity),
                onClickReward = { rewardProduct, currentRewardPoints ->
                    navController.navigate(
                        RewardsRoutes.showRewardDetailRoute.buildRoute<Any>(rewardProduct, currentRewardPoints),
                    )
                }
            )
        }
        r(RewardsRoutes.showRewardDetailRoute) { backStackEntry ->
            val reward = backStackEntry.arguments?.getNavArgument("rewardProduct", RewardRedeemProduct::class.java)
            // Missing arguments leave the points at 0 and the product null, and the screen
            // receives both as they are.
            val currentPoints = backStackEntry.arguments?.getInt(
                "currentPoints"
            ) ?: 0
            RewardRedeemScreen(
                product = reward,
                userPoints = currentPoints,
                onBackClick = GuardedDismiss(navController, closeActivity)
            )
        }
        r(RewardsRoutes.referralsRoute) { backStackEntry ->
            // Opened at once from the centre's option, the route has no link: it is the one the rewards settings give, as on the rewards home.
            val rewardsHome: RewardsHomeViewModel = getViewModel()
            // The navigation argument is used when present. Otherwise the link comes from
            // RewardsHomeViewModel's state and stays an empty string until settings arrive.
            val urlAmbassador = backStackEntry.arguments?.getNavArgument("urlAmbassador", String::class.java)
                ?: rewardsHome.uiState.collectAsState().value.urlAmbassador.orEmpty()
            // Keyed on Unit, the request fires once when this destination enters composition, and
            // only if no link is known yet. The collected state then recomposes the screen with
            // the new link.
            LaunchedEffect(Unit) { if (urlAmbassador.isBlank()) rewardsHome.requestRewardsSettings() }
            ReferralScreen(
                onBackClick = GuardedDismiss(navController, closeActivity),
                urlAmbassador = urlAmbassador
            )
        }
        r(RewardsRoutes.historyRewardsRoute) {
            RewardsScreen(
                onBackClick = GuardedDismiss(navController, closeActivity)
            )
        }
        r(RewardsRoutes.showRewardRequestedDetailRoute) { backStackEntry ->
            val redeem = backStackEntry.arguments?.getNavArgument("redeemViewData", RedeemViewData::class.java)
            RedeemScreen(
                data = redeem,
                onBackClick = GuardedDismiss(navController, closeActivity)
            )
        }
    }
}

@Composable
fun RedeemViewNavHost(
    navController: NavHostController,
    redeemViewData: RedeemViewData,
    closeActivity: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = RewardsRoutes.showRewardRequestedDetailRoute.routePattern,
    ) {
        r(RewardsRoutes.showRewardRequestedDetailRoute) {
            // The redeem data is handed straight to the content rather than read from route
            // arguments, and closeActivity serves as the redeem action.
            RedeemScreenContent(
                data = redeemViewData,
                navController = navController,
                onRedeemClick = closeActivity
            )(it)
        }
    }
}

@Composable
fun TutorialNavHost(
    navController: NavHostController,
    showTutorial: Boolean = false,
    closeActivity: () -> Unit,
) {
    // When showTutorial is true, the graph starts at the introductory tutorial. When it is false,
    // it starts at the conditional tutorial, which is given closeActivity for when its condition
    // is not met.
    val startDestination = if (showTutorial) {
        TutorialRoutes.initRewardsTutorialRoute.routePattern
    } else {
        TutorialRoutes.rewardsTutorialRoute.routePattern
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        r(TutorialRoutes.initRewardsTutorialRoute) {
            NavigationCardContent(
                navController = navController,
            )(it)
        }
        r(TutorialRoutes.rewardsTutorialRoute) {
            ConditionalContent(
                navController = navController,
                onNotSatisfied = closeActivity
            )(it)
        }
    }
}
