// Stand-in for Twilio Video's RemoteVideoTrack: a remote participant's camera.
package com.twilio.video

class RemoteVideoTrack internal constructor(name: String) : VideoTrack(name)
