// Stand-in for Twilio Video's ConnectOptions: what a connection to a room asks for.
package com.twilio.video

class ConnectOptions private constructor(builder: Builder) {
    val accessToken = builder.accessToken
    val roomName = builder.roomName
    val audioTracks = builder.audioTracks
    val videoTracks = builder.videoTracks

    class Builder(internal val accessToken: String) {
        internal var roomName: String? = null
        internal var audioTracks: List<LocalAudioTrack?> = emptyList()
        internal var videoTracks: List<LocalVideoTrack?> = emptyList()

        fun roomName(roomName: String) = apply { this.roomName = roomName }

        fun audioTracks(audioTracks: List<LocalAudioTrack?>) = apply { this.audioTracks = audioTracks }

        fun videoTracks(videoTracks: List<LocalVideoTrack?>) = apply { this.videoTracks = videoTracks }

        /**
         * Ignores its argument, as do the four setters below, unlike Twilio Video, where each sets
         * a connection option.
         */
        fun enableDominantSpeaker(enable: Boolean) = this

        fun preferAudioCodecs(codecs: List<AudioCodec>) = this

        fun preferVideoCodecs(codecs: List<VideoCodec>) = this

        fun encodingParameters(encodingParameters: EncodingParameters) = this

        fun enableAutomaticSubscription(enable: Boolean) = this

        fun build() = ConnectOptions(this)
    }
}
