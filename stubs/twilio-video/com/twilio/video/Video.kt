// Stand-in for Twilio Video's entry point: connect() opens a room on this device only.
package com.twilio.video

import android.content.Context

object Video {

    @JvmStatic
    fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room =
        Room(connectOptions.roomName ?: "", roomListener).also { it.connect() }
}
