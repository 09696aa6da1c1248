// Stand-in for Twilio Video's VideoTrack: keeps the sinks it renders into; no frames ever arrive.
package com.twilio.video

import tvi.webrtc.VideoSink

abstract class VideoTrack internal constructor(val name: String) {
    val sinks: MutableList<VideoSink> = ArrayList()
    var isEnabled = true
        protected set

    fun addSink(videoSink: VideoSink) {
        if (videoSink !in sinks) sinks.add(videoSink)
    }

    fun removeSink(videoSink: VideoSink) {
        sinks.remove(videoSink)
    }
}
