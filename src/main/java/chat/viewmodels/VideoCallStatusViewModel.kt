/*
 * Holds a one-shot LiveData flag that tells observers whether a video call is active.
 */
package chat.viewmodels

import androidx.lifecycle.ViewModel
import app.support.SingleLiveEvent
import videocall.VideoCallRepository

class VideoCallStatusViewModel(videoCallRepository: VideoCallRepository) : ViewModel() {

    val callActiveLiveData = SingleLiveEvent<Boolean>()
}
