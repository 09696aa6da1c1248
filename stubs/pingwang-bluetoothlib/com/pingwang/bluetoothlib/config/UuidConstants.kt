// Stand-in for the Bluetooth library's UUID constants: the scale's advertised service.
package com.pingwang.bluetoothlib.config

import java.util.UUID

object UuidConstants {
    @JvmField
    val SERVICE_UUID: UUID = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB")
}
