// Stand-in for Twilio Video's TwilioException: an error code and message from the video service.
package com.twilio.video

class TwilioException(val code: Int, message: String) : Exception(message)
