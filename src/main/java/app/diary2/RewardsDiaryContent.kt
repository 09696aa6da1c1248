package app.diary2

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.nav.graph.RewardsRoutes
import app.rewards.home.RewardsHomeScreen
import com.proyecto.zapopanalcubo.R
import com.zalnerix.rewards.activities.RewardsRequestedActivity

/**
 * The rewards card of the diary: the member's rewards home (points, the rewards they asked for). The points open
 * the rewards to claim, the button the rewards (through the tutorial while it is not done), a requested reward
 * its detail.
 */
@Composable
fun DiaryContent(component: RewardsDiaryComponent) {
    val context = LocalContext.current
    RewardsHomeScreen(
        clickShowRewards = {
            component.navController.navigate(R.id.nav_to_rewards, Bundle().apply {
                putString("specificNavigation", RewardsRoutes.showRewardsRoute.route)
            })
        },
        clickGoToRewards = component::navigateToRewards,
        clickGoToRewardsRequested = { redeem ->
            context.startActivity(Intent(context, RewardsRequestedActivity::class.java).putExtra("rewardRequestedNavKey", redeem))
        },
        rewardsHomeViewModel = component.viewModel,
    )
}
