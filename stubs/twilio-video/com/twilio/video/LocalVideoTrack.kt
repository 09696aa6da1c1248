// Stand-in for Twilio Video's LocalVideoTrack: this device's camera track; nothing is captured.
package com.twilio.video

import android.content.Context

class LocalVideoTrack private constructor(name: String, enabled: Boolean) : VideoTrack(name) {
    init {
        isEnabled = enabled
    }

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    fun release() {
        sinks.clear()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack =
            LocalVideoTrack("camera", enabled)
    }
}
