/*
 * Shows a loading state, waits 300 ms, then replaces it with freshly fetched rewards settings.
 */
package rewards.viewmodel

import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import kotlinx.coroutines.delay

suspend fun RewardsHomeViewModel.requestRewardsSettingsCoroutine() {
    mutableState.value = RewardsHomeState(showLoading = true)
    delay(300L)
    getRewardsSettings()
}
