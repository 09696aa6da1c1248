package chat.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

/**
 * Accepts the call, and on success runs finishWorkoutCoroutine before the event is sent.
 */
internal suspend fun VideoCallIncomingViewModel.videoCallAcceptFlow(
    callToken: String
) {
    withContext(Dispatchers.IO) {
        videoCallRepository.acceptVideoCall(callToken)
    }.also {
        when(it) {
            is Resource.Success -> {
                withContext(Dispatchers.IO) {
                    finishWorkoutCoroutine(callToken)
                }
                videoCallEvents.value = callToken to it.data
            }
            else -> {
                // The token is still sent with null data, so observers can tell which call failed.
                videoCallEvents.value = callToken to null
            }
        }
    }
}
