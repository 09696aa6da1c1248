// Stand-in for Twilio Video's VideoTextureView: a plain view that a video track renders into.
package com.twilio.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import tvi.webrtc.VideoSink

class VideoTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), VideoSink {
    var mirror = false
}
