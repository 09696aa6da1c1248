package wallet.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.titlesubtitle.showScreen
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity

/**
 * The wallet's compose screens: the loyalty points, whose buttons open the rewards tutorial and the
 * rewards themselves (the tutorial first while it has not been seen).
 */
@Composable
fun WalletNavigation(navController: NavHostController, context: Context, isTutorialDone: Boolean) {
    NavHost(navController = navController, startDestination = WALLET_LOYALTY_ROUTE) {
        composable(WALLET_LOYALTY_ROUTE) {
            // A reward is requested among the rewards themselves (the requested screen shows one that was); the
            // tutorial shown first goes on to them once closed (openBeforeRewards, as the centre's option sends it)
            val openRewards = { context.startActivity(Intent(context, if (isTutorialDone) RewardsActivity::class.java else RewardsTutorialActivity::class.java).putExtra("openBeforeRewards", true)) }
            showScreen(
                onClickShowTutorial = { context.open(RewardsTutorialActivity::class.java) },
                onClickRequestRewards = openRewards,
                onClickAccessToRewards = openRewards
            )
        }
    }
}

private const val WALLET_LOYALTY_ROUTE = "wallet_loyalty"

// The tutorial closes only to where it was opened (its openBeforeRewards, false, as the rewards send it)
private fun Context.open(activity: Class<*>) = startActivity(Intent(this, activity).putExtra("openBeforeRewards", false))
