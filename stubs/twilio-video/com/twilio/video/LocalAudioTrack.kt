// Stand-in for Twilio Video's LocalAudioTrack: this device's microphone track; nothing is recorded.
package com.twilio.video

import android.content.Context

class LocalAudioTrack private constructor(val name: String, enabled: Boolean) {
    var isEnabled = enabled
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    fun release() {}

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean): LocalAudioTrack = LocalAudioTrack("microphone", enabled)
    }
}
