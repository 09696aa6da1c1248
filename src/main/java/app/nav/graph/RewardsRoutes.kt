/*
 * Names every rewards destination as a NavRoute with its ordered, typed arguments. Argument names
 * are the keys RewardsNavigation reads back, and buildRoute calls pass values in the declared
 * order. Object arguments are declared as strings and decoded by getNavArgument.
 */
package app.nav.graph

import androidx.navigation.NavType
import app.navigation.NamedNavArg
import app.navigation.NavRoute

object RewardsRoutes {
    val rewardsRoute = NavRoute("rewards")
    val showRewardsRoute = NavRoute("showRewards")
    val showRewardDetailRoute = NavRoute(
        "showRewardDetail", listOf(
            NamedNavArg("rewardProduct", NavType.StringType),
            NamedNavArg("currentPoints", NavType.IntType)
        )
    )
    val referralsRoute = NavRoute(
        "referrals", listOf(
            NamedNavArg("urlAmbassador", NavType.StringType)
        )
    )
    val historyRewardsRoute = NavRoute("historyRewards")
    val showRewardRequestedDetailRoute = NavRoute(
        "showRewardRequestedDetail", listOf(
            NamedNavArg("redeemViewData", NavType.StringType)
        )
    )
}
