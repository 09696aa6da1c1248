package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers the token through the view model's token repository
 * in a new coroutine
 * @see RegisterTokenRepository
 */
internal fun CoroutineScope.registerParseCoroutine(
    viewModel: HomeViewModel,
    tokenValue: String
) = launch {
    // Returns the Job at once; registration runs later in the receiver scope and stops if that
    // scope is cancelled.
    viewModel.registerTokenRepository.registerToken(deviceId = tokenValue)
}
