// Stand-in for Twilio Video's CameraCapturer: names the camera to use; captures nothing.
package com.twilio.video

import android.content.Context

class CameraCapturer(context: Context, cameraId: String) : VideoCapturer {
    var cameraId = cameraId
        private set

    fun switchCamera(newCameraId: String) {
        cameraId = newCameraId
    }
}
