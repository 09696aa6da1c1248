/*
 * Confirms the rewards tutorial with the server and, only on success, marks it done in local
 * settings before reporting the outcome.
 */
package rewards.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RewardsTutorialViewModel.checkTutorialCoroutine(callback: (Boolean) -> Unit) {
    val state = withContext(Dispatchers.IO) {
        rewardsRepository.checkRewardsTutorial()
    }
    if (state is Resource.Success) {
        withContext(Dispatchers.IO) { settingsRepository.setTutorialDone() }
    }
    callback(state is Resource.Success)
}
