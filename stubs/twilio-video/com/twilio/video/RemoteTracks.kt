// Stand-in for Twilio Video's remote audio and data tracks and their publications: a remote participant's microphone and data channel, which the stand-in's rooms never carry.
package com.twilio.video

class RemoteAudioTrack internal constructor()

class RemoteAudioTrackPublication internal constructor()

class RemoteDataTrack internal constructor()

class RemoteDataTrackPublication internal constructor()
