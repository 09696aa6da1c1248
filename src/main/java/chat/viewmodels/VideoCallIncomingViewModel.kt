/*
 * Lets the incoming video call screen cancel an active room through VideoCallRepository, with the
 * repository call run on the IO dispatcher. cancelVideoCall launches it in viewModelScope, so it
 * is cancelled with the ViewModel; callers can also await cancelRoomActive directly.
 */
package chat.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.SingleLiveEvent
import videocall.VideoCallRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCallIncomingViewModel(
    internal val videoCallRepository: VideoCallRepository
) : ViewModel() {

    val videoCallEvents = SingleLiveEvent<Pair<String, String?>>()

    suspend fun cancelRoomActive(conversationId: String) {
        withContext(Dispatchers.IO) {
            videoCallRepository.cancelRoomActive(conversationId)
        }
    }

    fun cancelVideoCall(roomId: String) {
        viewModelScope.launch {
            cancelRoomActive(roomId)
        }
    }
}
