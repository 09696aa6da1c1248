// Stand-in for Twilio Video's codec classes: preferred audio and video codecs of a connection.
package com.twilio.video

abstract class AudioCodec internal constructor(val name: String)

abstract class VideoCodec internal constructor(val name: String)

class OpusCodec : AudioCodec("opus")

class Vp8Codec : VideoCodec("VP8")
