// Stand-in for the Bluetooth library's scan result: a device seen while scanning.
package com.pingwang.bluetoothlib.bean

class ScanDevice(val mac: String, val name: String, val deviceType: Int)
