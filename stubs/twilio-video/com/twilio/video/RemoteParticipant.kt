// Stand-in for Twilio Video's RemoteParticipant: another member of a room and the video tracks it publishes.
package com.twilio.video

class RemoteParticipant internal constructor(val identity: String) {
    val remoteVideoTracks: List<RemoteVideoTrackPublication> = ArrayList()
}
