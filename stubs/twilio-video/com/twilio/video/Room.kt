// Stand-in for Twilio Video's Room: connects to nobody; the listener hears connected and later disconnected.
package com.twilio.video

import android.os.Handler
import android.os.Looper

class Room internal constructor(val name: String, private val listener: Listener) {
    var state = State.CONNECTING
        private set
    /**
     * Always empty, and dominantSpeaker always null, in this stub; Twilio Video fills them as
     * other participants join and speak.
     */
    val remoteParticipants: List<RemoteParticipant> = ArrayList()
    val dominantSpeaker: RemoteParticipant? = null

    internal fun connect() {
        Handler(Looper.getMainLooper()).post {
            if (state == State.CONNECTING) {
                state = State.CONNECTED
                listener.onConnected(this)
            }
        }
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        Handler(Looper.getMainLooper()).post { listener.onDisconnected(this, null) }
    }

    enum class State { CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED }

    interface Listener {
        fun onConnected(room: Room)

        fun onConnectFailure(room: Room, twilioException: TwilioException)

        fun onReconnecting(room: Room, twilioException: TwilioException) {}

        fun onReconnected(room: Room) {}

        fun onDisconnected(room: Room, twilioException: TwilioException?)

        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)

        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)

        fun onDominantSpeakerChanged(room: Room, remoteParticipant: RemoteParticipant?) {}

        fun onRecordingStarted(room: Room) {}

        fun onRecordingStopped(room: Room) {}
    }
}
