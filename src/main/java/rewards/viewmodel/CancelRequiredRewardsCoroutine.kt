/*
 * Cancels a claimed reward on the IO dispatcher, using the stored user id, then reports the
 * outcome to the callback as a Boolean.
 */
package rewards.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowRewardDetailsViewModel.cancelRequiredRewardsCoroutine(
    callback: (Boolean) -> Unit,
    rewardId: String,
    transactionId: String,
) {
    val cancelRequiredState = withContext(Dispatchers.IO) {
        val userId = loginRepository.getStoredIdUser()
        rewardsRepository.cancelRequiredReward(userId, rewardId, transactionId)
    }
    // Any result other than Resource.Success, errors included, gives false.
    callback(cancelRequiredState is Resource.Success)
}
