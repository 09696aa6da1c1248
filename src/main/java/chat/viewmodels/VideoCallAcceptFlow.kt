package chat.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

/**
 * Accepts the call; the event carries the room id and, on success, the room's access token.
 */
internal suspend fun VideoCallIncomingViewModel.videoCallAcceptFlow(
    callToken: String
) {
    withContext(Dispatchers.IO) {
        videoCallRepository.acceptVideoCall(callToken)
    }.also {
        when(it) {
            is Resource.Success -> {
                videoCallEvents.value = callToken to it.data
            }
            else -> {
                // The token is still sent with null data, so observers can tell which call failed.
                videoCallEvents.value = callToken to null
            }
        }
    }
}
