// Stand-in body scale: setting a reading is stepping on the scale; scanning servers find it and listening parsers get the reading.
package com.pingwang.bluetoothlib

import android.os.Handler
import android.os.Looper
import com.pingwang.bluetoothlib.bean.ScanDevice
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.pingwang.bluetoothlib.v4.ScaleDataParser

object StandInScale {
    /** Weight in kilograms and encoded impedances by body segment (2 left arm, 3 right arm, 4 right leg, 7 trunk). */
    class Reading(val weightKg: Float, val impedanceBySegment: Map<Int, Int> = emptyMap())

    @JvmStatic
    var mac = "C0:FF:EE:00:00:19"

    /** Device type the scale advertises; 19 is the body fat scale. */
    @JvmStatic
    var deviceType = 19

    @JvmStatic
    var reading: Reading? = null
        set(value) {
            field = value
            if (value != null) main.post {
                servers.toList().forEach { it.offer(scanDevice()) }
                parsers.toList().forEach { it.deliver(value) }
            }
        }

    internal val servers = LinkedHashSet<ELinkBleServer>()
    internal val parsers = LinkedHashSet<ScaleDataParser>()
    internal val main = Handler(Looper.getMainLooper())

    internal fun scanDevice() = ScanDevice(mac, "Body Fat Scale", deviceType)
}
