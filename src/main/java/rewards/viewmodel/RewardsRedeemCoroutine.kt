/*
 * Requests redemption of a reward on the IO dispatcher and passes the callback true only when the
 * repository returns Resource.Success.
 */
package rewards.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowRewardDetailsViewModel.rewardsRedeemCoroutine(
    callback: (Boolean) -> Unit,
    rewardId: String,
) {
    val rewardsRedeemState = withContext(Dispatchers.IO) {
        rewardsRepository.requestRewardsRedeem(rewardId)
    }
    callback(rewardsRedeemState is Resource.Success)
}
