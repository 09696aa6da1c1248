package wallet.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.proyecto.zapopanalcubo.R
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import org.koin.androidx.compose.koinViewModel
import timetable.ui.SlotKind
import timetable.ui.bookingItemContent
import timetable.ui.qrItemContent
import timetable.ui.scheduleItemContent
import wallet.plans.UserNameViewModel

/**
 * The wallet's compose screens: the loyalty points, whose buttons open the rewards tutorial and the
 * rewards themselves (the tutorial first while it has not been seen), and the plans and credits.
 */
@Composable
fun WalletNavigation(navController: NavHostController, context: Context, isTutorialDone: Boolean) {
    NavHost(navController = navController, startDestination = WALLET_LOYALTY_ROUTE) {
        composable(WALLET_LOYALTY_ROUTE) {
            // A reward is requested among the rewards themselves (the requested screen shows one that was); the
            // tutorial shown first goes on to them once closed (openBeforeRewards, as the centre's option sends it)
            val openRewards = { context.startActivity(Intent(context, if (isTutorialDone) RewardsActivity::class.java else RewardsTutorialActivity::class.java).putExtra("openBeforeRewards", true)) }
            val userName: UserNameViewModel = koinViewModel()
            val selectedIndex = remember { mutableStateOf(0) }
            // The header with the QR access, the member's name and a tab per service, as the View wallet's tabs
            val permission = userName.settingsRepository.getCenterSettingAndPermission().centerPermission
            val entries = arrayListOf<Pair<SlotKind, String>>()
            if (permission.isActiveRewardForMembers) entries.add(Pair(SlotKind.REWARD_POINTS, context.getString(R.string.txt_points)))
            if (permission.isActivePremium) entries.add(Pair(SlotKind.SEAT, context.getString(R.string.txt_plans_and_credits)))
            Column {
                qrItemContent { context.startActivity(Intent(context, QrActivity::class.java)) }
                scheduleItemContent(userName, entries, selectedIndex)
                // Plans and credits' button opens the routines, as the View wallet's Manage plans
                if (entries.isNotEmpty()) bookingItemContent(entries, onAction = { context.open(RewardsTutorialActivity::class.java) },
                    onCancel = openRewards, onRetry = openRewards,
                    onFieldChange = { _, _ -> context.startActivity(Intent(context, TrainingActivity::class.java)) }, selectedIndex = selectedIndex)
            }
        }
    }
}

private const val WALLET_LOYALTY_ROUTE = "wallet_loyalty"

// The tutorial closes only to where it was opened (its openBeforeRewards, false, as the rewards send it)
private fun Context.open(activity: Class<*>) = startActivity(Intent(this, activity).putExtra("openBeforeRewards", false))
