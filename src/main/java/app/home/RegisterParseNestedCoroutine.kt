package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers the token through the view model's token repository
 * in a coroutine nested in a new coroutine
 * @see RegisterTokenRepository
 */
internal fun CoroutineScope.registerParseNestedCoroutine(
    viewModel: HomeViewModel,
    tokenValue: String
) = launch {
    // The inner child must finish before the outer Job completes, and a failure there also cancels
    // the outer coroutine.
    launch {
        viewModel.registerTokenRepository.registerToken(deviceId = tokenValue)
    }
}
