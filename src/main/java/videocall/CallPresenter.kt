package videocall

import android.content.Context

/** Runs a one-to-one video call for a CallView: this device's tracks, the room and its end. */
interface CallPresenter {
    fun initialize()
    fun connectToRoom(context: Context, room: String)
    fun startCall(context: Context)
    fun changeAudioState()
    fun changeVideoState()
    fun disconnect()
    fun stopPreview()
}
