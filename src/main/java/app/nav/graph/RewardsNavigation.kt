package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.fragment.app.E
import androidx.fragment.app.r
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import rewards.RedeemScreen
import app.rewards.home.ReferralScreen
import rewards.RewardRedeemDetailScreen
import app.rewards.home.RewardRedeemScreen
import rewards.RewardsHome
import app.rewards.home.RewardsScreen

@Composable
fun RewardsNavHost(
    navController: NavHostController,
    startDestination: String = "",
    navShowTutorial: () -> Unit,
    closeActivity: () -> Unit,
) {
    // A blank or omitted start destination falls back to the rewards home route.
    val screenStartDestination = startDestination.ifBlank {
        RewardsRoutes.rewardsRoute.routePattern
    }

    NavHost(
        navController = navController,
        startDestination = screenStartDestination,
    ) {
        r(RewardsRoutes.rewardsRoute) {
            // Back from home pops first and closes the activity only when this is the last entry.
            RewardsHome(
                onBackPressed = GuardedDismiss(navController, closeActivity),
                onRewardsPressed = { navController.navigate(RewardsRoutes.showRewardsRoute.routePattern) },
                onReferralsUserPressed = { urlAmbassador -> navController.navigate(RewardsRoutes.referralsRoute.buildRoute(urlAmbassador)) },
                onHistoryRewardsPressed = { navController.navigate(RewardsRoutes.historyRewardsRoute.routePattern) },
                navShowTutorial = navShowTutorial
            )
        }
        r(RewardsRoutes.showRewardsRoute) {
            // Product and current points are passed in this order to match the argument list of
            // the detail route.
            RewardRedeemScreen(
                onBackPressed = GuardedDismiss(navController, closeActivity),
                onRewardsPressed = { rewardProduct, currentRewardPoints ->
                    navController.navigate(
                        RewardsRoutes.showRewardDetailRoute.buildRoute(rewardProduct, currentRewardPoints),
                    )
                }
            )
        }
        r(RewardsRoutes.showRewardDetailRoute) { backStackEntry ->
            val reward = backStackEntry.arguments?.E("rewardProduct", RewardRedeemProduct::class.java)
            // Missing arguments or a missing points value default to zero.
            val currentPoints = backStackEntry.arguments?.getInt(
                "currentPoints"
            ) ?: 0
            // Redeeming leaves the detail screen through the same pop-or-close path as back.
            RewardRedeemDetailScreen(
                reward = reward,
                currentPoints = currentPoints,
                onRedeemPressed = GuardedDismiss(navController, closeActivity)
            )
        }
        r(RewardsRoutes.referralsRoute) { backStackEntry ->
            val urlAmbassador = backStackEntry.arguments?.getString("urlAmbassador", "") ?: ""
            ReferralScreen(
                onBackPressed = GuardedDismiss(navController, closeActivity),
                urlAmbassador = urlAmbassador
            )
        }
        r(RewardsRoutes.historyRewardsRoute) {
            RewardsScreen(
                onCancelPressed = GuardedDismiss(navController, closeActivity)
            )
        }
        r(RewardsRoutes.showRewardRequestedDetailRoute) { backStackEntry ->
            val redeem = backStackEntry.arguments?.E("redeemViewData", RedeemViewData::class.java)
            RedeemScreen(
                redeem = redeem,
                onCancelPressed = GuardedDismiss(navController, closeActivity)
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
    // This host has a single destination, and the redeem data comes from the parameter, not from
    // route arguments.
    NavHost(
        navController = navController,
        startDestination = RewardsRoutes.showRewardRequestedDetailRoute.routePattern,
    ) {
        r(RewardsRoutes.showRewardRequestedDetailRoute) {
            RedeemScreenContent(
                redeemViewData = redeemViewData,
                navController = navController,
                closeActivity = closeActivity
            )
        }
    }
}

@Composable
fun TutorialNavHost(
    navController: NavHostController,
    showTutorial: Boolean = false,
    closeActivity: () -> Unit,
) {
    // When the tutorial is shown, the flow starts at the initial tutorial card; otherwise it opens
    // the rewards tutorial directly.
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
            )
        }
        r(TutorialRoutes.rewardsTutorialRoute) {
            ConditionalContent(
                navController = navController,
                closeActivity = closeActivity
            )
        }
    }
}
