// Stand-in for the Bluetooth library's log: writes to the Android log.
package com.pingwang.bluetoothlib.log

import android.util.Log

object BleLog {
    @JvmStatic
    fun write(message: String, important: Boolean) {
        if (important) Log.i("BleLog", message) else Log.d("BleLog", message)
    }
}
