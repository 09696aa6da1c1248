/*
 * Holds the loyalty screen's state in one StateFlow that the UI reads through uiState.
 * getLoyaltyPoints shows a loading state, fetches the rewards settings on the IO dispatcher and
 * then publishes the points. getSchemaExternalApp fetches the "loyalty" schema and passes a
 * LoyaltyInfoApp to the caller's callback; any other outcome replaces the state with an error
 * flag. Both functions run in viewModelScope and read the cached points field, so every state they
 * publish shows the last known points.
 */
package wallet.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.ExternalAppRepository
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.LoyaltyInfoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.repository.RewardsRepository

class LoyaltyComposeViewModel(
    private val rewardsRepository: RewardsRepository,
    private val externalAppRepository: ExternalAppRepository
) : ViewModel() {
    /**
     * Last successfully loaded points, kept across state replacements so that failed refreshes and
     * error states still show them; it starts as "--".
     */
    private var points: String = "--"
    private val state = MutableStateFlow(
        LoyaltyState(
            loading = false,
            points = points
        )
    )
    val uiState: StateFlow<LoyaltyState> = state.asStateFlow()

    fun getLoyaltyPoints() = viewModelScope.launch {
        // Builds a fresh state rather than copying, so any earlier isExternalAppError or error is
        // cleared while loading.
        state.value = LoyaltyState(
            loading = true,
            points = points
        )
        // Loading is already true here, so the loading state lasts at least 200 ms plus the
        // request time.
        delay(200)
        val result = withContext(Dispatchers.IO) {
            rewardsRepository.getRewardsSettings()
        }
        // Only a Success result updates the cache; on any other result the previous value, such as
        // "--", is published again.
        if (result is Resource.Success) {
            points = result.data.points
        }
        // The copy keeps whatever error fields are current, including ones set by
        // getSchemaExternalApp while this request ran.
        state.value = state.value.copy(
            loading = false,
            points = points
        )
    }

    fun getSchemaExternalApp(onSuccess: (LoyaltyInfoApp) -> Unit) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            externalAppRepository.getSchemaExternalApp("loyalty")
        }
        when (result) {
            is Resource.Success<*> -> {
                // On this path the state is left unchanged and only the callback runs.
                if (result.data is LoyaltyInfoApp) {
                    onSuccess(result.data)
                } else {
                    // Replaces the whole state, so loading becomes false even if a points request
                    // is still in flight.
                    state.value = LoyaltyState(
                        loading = false,
                        points = points,
                        isExternalAppError = true,
                        error = null
                    )
                }
            }
            is Resource.Failure<*> -> {
                // Only a Failure carrying ErrorData surfaces a message; other failures set the
                // flag with a null error.
                if (result.data is ErrorData) {
                    state.value = LoyaltyState(
                        loading = false,
                        points = points,
                        isExternalAppError = true,
                        error = result.data.message
                    )
                } else {
                    state.value = LoyaltyState(
                        loading = false,
                        points = points,
                        isExternalAppError = true,
                        error = null
                    )
                }
            }
        }
    }

    data class LoyaltyState(
        val loading: Boolean = false,
        val points: String = "--",
        val externalApp: LoyaltyInfoApp? = null,
        val isExternalAppError: Boolean = false,
        val error: String? = null,
    )
}
