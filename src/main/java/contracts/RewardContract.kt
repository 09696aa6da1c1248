package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.rewards.activities.RewardsTutorialActivity

/**
 * Opens the rewards tutorial; its end, however it ends, is all the caller waits for.
 */
class RewardContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, RewardsTutorialActivity::class.java).putExtra("openBeforeRewards", false)

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
