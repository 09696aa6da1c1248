/*
 * Polls the active video room every 10 seconds while the view model lives, publishing it on
 * roomActiveLiveData, or null when the request does not succeed. The view model is its own
 * Runnable on a main-looper Handler: init posts the first run, each run reposts itself, and
 * onCleared removes the pending callback.
 */
package chat.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.result.Resource
import app.support.SingleLiveEvent
import videocall.VideoCallRepository

class TimerGetVideoCallViewModel(
    val videoCallRepository: VideoCallRepository
) : ViewModel(), Runnable {

    val roomActiveLiveData = SingleLiveEvent<RoomActive?>()

    val handler: Handler = Handler(Looper.getMainLooper())

    init {
        handler.post(this)
    }

    // Refreshes the active room, then schedules itself again in 10 seconds.
    override fun run() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                videoCallRepository.getRoomActive()
            }.also {
                when (it) {
                    is Resource.Success -> {
                        roomActiveLiveData.value = it.data
                    }
                    else -> {
                        roomActiveLiveData.value = null
                    }
                }
            }
        }
        // Reposting happens right after the launch, not after the request finishes, so a request
        // slower than 10 seconds can overlap the next one.
        handler.postDelayed(this,10000)
    }

    override fun onCleared() {
        // Removing the callback stops the self-reposting loop, which would otherwise keep running
        // after the view model is cleared.
        handler.removeCallbacks(this)
        super.onCleared()
    }
}
