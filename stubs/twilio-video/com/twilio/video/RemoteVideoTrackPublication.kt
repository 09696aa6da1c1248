// Stand-in for Twilio Video's RemoteVideoTrackPublication: a remote video track and whether it is subscribed.
package com.twilio.video

class RemoteVideoTrackPublication internal constructor(val remoteVideoTrack: RemoteVideoTrack?) {
    val isTrackSubscribed: Boolean
        get() = remoteVideoTrack != null
}
