// Stand-in for Twilio Video's EncodingParameters: bitrate caps in bps, 0 meaning no cap.
package com.twilio.video

class EncodingParameters(val maxAudioBitrate: Int, val maxVideoBitrate: Int)
