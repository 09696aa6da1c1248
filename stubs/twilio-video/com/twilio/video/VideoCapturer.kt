// Stand-in for Twilio Video's VideoCapturer: a source of camera frames.
package com.twilio.video

interface VideoCapturer
