// Stand-in for the Bluetooth library's link listener: scanning and connection events of the server.
package com.pingwang.bluetoothlib.listener

import com.pingwang.bluetoothlib.bean.ScanDevice

interface BleLinkListener {
    fun onBleOpen()

    fun onBleClose()

    fun onStartScan()

    fun onScanResult(scanDevice: ScanDevice)

    fun onScanStopped()

    fun onScanTimeout()

    fun onScanError()

    fun onConnecting()

    fun onConnected(mac: String)

    fun onConnectFailed()

    fun onDisconnected()

    fun onNotifyEnabled()

    fun onHandshake()

    fun onWriteSuccess()
}
