/*
 * Loads referrals once per view model instance: init publishes a loading state, waits 300 ms, then
 * fetches on the IO dispatcher and swaps in the result.
 */
package rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.repository.RewardsRepository

class ReferralsViewModel(
    private val rewardsRepository: RewardsRepository,
) : ViewModel() {

    val uiState = MutableStateFlow(UiState())

    init {
        viewModelScope.launch {
            uiState.value = UiState(loading = true)
            delay(300)
            getReferrals()
        }
    }

    private suspend fun getReferrals() {
        val result = withContext(
            context = Dispatchers.IO
        ) {
            rewardsRepository.getReferrals()
        }

        // The fresh UiState resets loading to false whatever the outcome; a failure yields an
        // empty referral list, which looks the same here as having none.
        uiState.value = UiState(referrals =
        if (result is Resource.Success) {
            result.data
        } else {
            emptyList()
        })
    }

    data class UiState(
        val loading: Boolean = false,
        val referrals: List<ReferralData> = emptyList()
    )
}
