// Stand-in for the Bluetooth library's connected device.
package com.pingwang.bluetoothlib.device

class BleDevice internal constructor(val mac: String)
